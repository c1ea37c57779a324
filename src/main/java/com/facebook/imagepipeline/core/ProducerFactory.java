/*
 * Builds the stages of an image-loading pipeline. Each method returns a new producer that either
 * wraps the input producer it is given or, when it takes none, starts a chain. The constructor
 * captures the caches, pools, decoder, flags and executor supplier once, and each method passes on
 * only the subset its producer needs. Callers nest the results, passing one returned producer as
 * the input of the next; the factory neither links producers nor keeps them. Two methods are
 * static and read none of the stored state.
 */
package com.facebook.imagepipeline.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.cache.BufferedDiskCache;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.memory.ByteArrayPool;
import com.facebook.imagepipeline.memory.PooledByteBuffer;
import com.facebook.imagepipeline.memory.PooledByteBufferFactory;
import com.facebook.imagepipeline.producers.AddImageTransformMetaDataProducer;
import com.facebook.imagepipeline.producers.BitmapMemoryCacheGetProducer;
import com.facebook.imagepipeline.producers.BitmapMemoryCacheKeyMultiplexProducer;
import com.facebook.imagepipeline.producers.BitmapMemoryCacheProducer;
import com.facebook.imagepipeline.producers.BranchOnSeparateImagesProducer;
import com.facebook.imagepipeline.producers.DataFetchProducer;
import com.facebook.imagepipeline.producers.DecodeProducer;
import com.facebook.imagepipeline.producers.DiskCacheProducer;
import com.facebook.imagepipeline.producers.EncodedCacheKeyMultiplexProducer;
import com.facebook.imagepipeline.producers.EncodedMemoryCacheProducer;
import com.facebook.imagepipeline.producers.LocalAssetFetchProducer;
import com.facebook.imagepipeline.producers.LocalContentUriFetchProducer;
import com.facebook.imagepipeline.producers.LocalExifThumbnailProducer;
import com.facebook.imagepipeline.producers.LocalFileFetchProducer;
import com.facebook.imagepipeline.producers.LocalResourceFetchProducer;
import com.facebook.imagepipeline.producers.LocalVideoThumbnailProducer;
import com.facebook.imagepipeline.producers.NetworkFetchProducer;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.facebook.imagepipeline.producers.PostprocessedBitmapMemoryCacheProducer;
import com.facebook.imagepipeline.producers.PostprocessorProducer;
import com.facebook.imagepipeline.producers.Producer;
import com.facebook.imagepipeline.producers.ResizeAndRotateProducer;
import com.facebook.imagepipeline.producers.ThreadHandoffProducer;
import com.facebook.imagepipeline.producers.ThrottlingProducer;
import com.facebook.imagepipeline.producers.WebpTranscodeProducer;

/**
 * 生产工厂
 */
public class ProducerFactory {
    /**
     * Not final, unlike the other fields, but only the constructor assigns it; it is handed only
     * to the content-URI fetch producer.
     */
    private ContentResolver mContentResolver;
    /**
     * Handed only to the local resource fetch producer.
     */
    private Resources mResources;
    /**
     * Handed only to the local asset fetch producer.
     */
    private AssetManager mAssetManager;
    /**
     * Shared by the decode producer and the network fetch producer, so both draw byte arrays from
     * the same pool.
     */
    private final ByteArrayPool mByteArrayPool;
    private final ImageDecoder mImageDecoder;
    /**
     * Used only by the decode producer, together with the two flags below.
     */
    private final ProgressiveJpegConfig mProgressiveJpegConfig;
    private final boolean mDownsampleEnabled;
    private final boolean mResizeAndRotateEnabledForNetwork;
    /**
     * Each method asks it for an executor when it builds the producer: decode, local storage read,
     * background or lightweight background, depending on the stage.
     */
    private final ExecutorSupplier mExecutorSupplier;
    /**
     * Handed to the data, network, local fetch, resize-and-rotate and WebP transcode producers;
     * the local video thumbnail producer is the only local one that does not get it.
     */
    private final PooledByteBufferFactory mPooledByteBufferFactory;
    /**
     * One cache instance backs the plain, get-only and postprocessed bitmap cache producers, so
     * entries one writes are visible to the others.
     */
    private final MemoryCache<CacheKey, CloseableImage> mBitmapMemoryCache;
    private final MemoryCache<CacheKey, PooledByteBuffer> mEncodedMemoryCache;
    /**
     * The two disk caches reach only the disk cache producer.
     */
    private final BufferedDiskCache mDefaultBufferedDiskCache;
    private final BufferedDiskCache mSmallImageBufferedDiskCache;
    /**
     * Every cache and key-multiplexing producer gets this same instance, so they all derive keys
     * the same way.
     */
    private final CacheKeyFactory mCacheKeyFactory;
    /**
     * Used only by the postprocessor producer.
     */
    private final PlatformBitmapFactory mPlatformBitmapFactory;

    /**
     * Only stores dependencies; every factory method below builds a new producer on each call,
     * sharing nothing but these fields.
     */
    public ProducerFactory(Context context, ByteArrayPool byteArrayPool, ImageDecoder imageDecoder,
            ProgressiveJpegConfig progressiveJpegConfig, boolean downsampleEnabled, boolean resizeAndRotateEnabledForNetwork,
            ExecutorSupplier executorSupplier, PooledByteBufferFactory pooledByteBufferFactory,
            MemoryCache<CacheKey, CloseableImage> bitmapMemoryCache,
            MemoryCache<CacheKey, PooledByteBuffer> encodedMemoryCache,
            BufferedDiskCache defaultBufferedDiskCache,
            BufferedDiskCache smallImageBufferedDiskCache,
            CacheKeyFactory cacheKeyFactory,
            PlatformBitmapFactory platformBitmapFactory) {

        // Resolver, resources and assets come from the application context, so producers built
        // here hold no reference to the passed-in Context.
        mContentResolver = context.getApplicationContext().getContentResolver();
        mResources = context.getApplicationContext().getResources();
        mAssetManager = context.getApplicationContext().getAssets();
        // Arguments are stored as given, with no null checks.
        this.mByteArrayPool = byteArrayPool;
        this.mImageDecoder = imageDecoder;
        this.mProgressiveJpegConfig = progressiveJpegConfig;
        this.mDownsampleEnabled = downsampleEnabled;
        this.mResizeAndRotateEnabledForNetwork = resizeAndRotateEnabledForNetwork;
        this.mExecutorSupplier = executorSupplier;
        this.mPooledByteBufferFactory = pooledByteBufferFactory;
        this.mBitmapMemoryCache = bitmapMemoryCache;
        this.mEncodedMemoryCache = encodedMemoryCache;
        this.mDefaultBufferedDiskCache = defaultBufferedDiskCache;
        this.mSmallImageBufferedDiskCache = smallImageBufferedDiskCache;
        this.mCacheKeyFactory = cacheKeyFactory;
        this.mPlatformBitmapFactory = platformBitmapFactory;
    }

    /**
     * Static because it reads no factory state; it can be called without an instance.
     */
    public static AddImageTransformMetaDataProducer newAddImageTransformMetaDataProducer(
            Producer<EncodedImage> inputProducer) {
        return new AddImageTransformMetaDataProducer(inputProducer);
    }

    /**
     * The bitmap memory cache producers, plain, get-only and postprocessed, all pair the bitmap
     * memory cache with the key factory; the key multiplexer gets only the key factory.
     */
    public BitmapMemoryCacheGetProducer newBitmapMemoryCacheGetProducer(
            Producer<CloseableReference<CloseableImage>> inputProducer) {
        return new BitmapMemoryCacheGetProducer(
                mBitmapMemoryCache,
                mCacheKeyFactory,
                inputProducer);
    }

    public BitmapMemoryCacheKeyMultiplexProducer newBitmapMemoryCacheKeyMultiplexProducer(
            Producer<CloseableReference<CloseableImage>> inputProducer) {
        return new BitmapMemoryCacheKeyMultiplexProducer(mCacheKeyFactory, inputProducer);
    }

    public BitmapMemoryCacheProducer newBitmapMemoryCacheProducer(
            Producer<CloseableReference<CloseableImage>> inputProducer) {
        return new BitmapMemoryCacheProducer(
                mBitmapMemoryCache,
                mCacheKeyFactory,
                inputProducer);
    }

    /**
     * Static. The two inputs are passed in the order received, so swapping the arguments swaps the
     * two branches.
     */
    public static BranchOnSeparateImagesProducer newBranchOnSeparateImagesProducer(
            Producer<EncodedImage> inputProducer1,
            Producer<EncodedImage> inputProducer2) {
        return new BranchOnSeparateImagesProducer(inputProducer1, inputProducer2);
    }

    /**
     * Takes no input and no executor from the supplier; it gets only the byte buffer factory.
     */
    public DataFetchProducer newDataFetchProducer() {
        return new DataFetchProducer(mPooledByteBufferFactory);
    }

    /**
     * The two flags are both booleans passed by position, so swapping them would silently swap the
     * downsample and resize/rotate settings.
     */
    public DecodeProducer newDecodeProducer(Producer<EncodedImage> inputProducer) {
        // A decode executor is requested from the supplier on every call, not cached in this
        // factory.
        return new DecodeProducer(
                mByteArrayPool,
                mExecutorSupplier.forDecode(),
                mImageDecoder,
                mProgressiveJpegConfig,
                mDownsampleEnabled,
                mResizeAndRotateEnabledForNetwork,
                inputProducer);
    }

    /**
     * The default disk cache is passed before the small-image disk cache.
     */
    public DiskCacheProducer newDiskCacheProducer(
            Producer<EncodedImage> inputProducer) {
        return new DiskCacheProducer(mDefaultBufferedDiskCache,mSmallImageBufferedDiskCache,mCacheKeyFactory,
                inputProducer);
    }

    public EncodedCacheKeyMultiplexProducer newEncodedCacheKeyMultiplexProducer(
            Producer<EncodedImage> inputProducer) {
        // The encoded-image counterpart of the bitmap key multiplexer. Like it, it receives only
        // the key factory and its input, and no cache.
        return new EncodedCacheKeyMultiplexProducer(
                mCacheKeyFactory,
                inputProducer);
    }

    /**
     * This is the only producer here given the encoded memory cache.
     */
    public EncodedMemoryCacheProducer newEncodedMemoryCacheProducer(Producer<EncodedImage> inputProducer) {
        return new EncodedMemoryCacheProducer(
                mEncodedMemoryCache,
                mCacheKeyFactory,
                inputProducer);
    }

    /**
     * The local producers take no input producer, so each starts a chain; all read on the local
     * storage executor, and all but the video thumbnail producer also get the byte buffer factory.
     */
    public LocalAssetFetchProducer newLocalAssetFetchProducer() {
        // The asset manager comes from the application context.
        return new LocalAssetFetchProducer(mExecutorSupplier.forLocalStorageRead(), mPooledByteBufferFactory, mAssetManager);
    }

    public LocalContentUriFetchProducer newContentUriFetchProducer() {
        // Reads through the application context's content resolver stored by the constructor.
        return new LocalContentUriFetchProducer(
                mExecutorSupplier.forLocalStorageRead(),
                mPooledByteBufferFactory,
                mContentResolver);
    }

    public LocalExifThumbnailProducer newLocalExifThumbnailProducer() {
        // Needs no system service, only the executor and buffer factory; the file fetch producer
        // below takes the same pair.
        return new LocalExifThumbnailProducer(mExecutorSupplier.forLocalStorageRead(), mPooledByteBufferFactory);
    }

    public LocalFileFetchProducer newLocalFileFetchProducer() {
        return new LocalFileFetchProducer(mExecutorSupplier.forLocalStorageRead(), mPooledByteBufferFactory);
    }

    public LocalResourceFetchProducer newLocalResourceFetchProducer() {
        // Gets the application context's resources for resolving resource content.
        return new LocalResourceFetchProducer(
                mExecutorSupplier.forLocalStorageRead(),
                mPooledByteBufferFactory,
                mResources);
    }

    public LocalVideoThumbnailProducer newLocalVideoThumbnailProducer() {
        // Receives only the executor, with no buffer factory and no system service.
        return new LocalVideoThumbnailProducer(mExecutorSupplier.forLocalStorageRead());
    }

    /**
     * The fetcher is a call argument rather than a stored field, so separate calls can build
     * network producers with different fetchers.
     */
    public NetworkFetchProducer newNetworkFetchProducer(
            NetworkFetcher networkFetcher) {
        // Gets no executor from the supplier; only the buffer factory, the shared byte array pool
        // and the given fetcher.
        return new NetworkFetchProducer(
                mPooledByteBufferFactory, mByteArrayPool, networkFetcher);
    }

    public PostprocessedBitmapMemoryCacheProducer newPostprocessorBitmapMemoryCacheProducer(
            Producer<CloseableReference<CloseableImage>> inputProducer) {
        // Uses the same bitmap memory cache and key factory as the plain and get-only bitmap cache
        // producers.
        return new PostprocessedBitmapMemoryCacheProducer(
                mBitmapMemoryCache, mCacheKeyFactory, inputProducer);
    }

    /**
     * The postprocessor, resize-and-rotate and WebP transcode producers all run on the background
     * tasks executor.
     */
    public PostprocessorProducer newPostprocessorProducer(
            Producer<CloseableReference<CloseableImage>> inputProducer) {
        // The input producer comes first here, whereas most other constructors in this file take
        // it last; the argument order must follow each constructor.
        return new PostprocessorProducer(
                inputProducer, mPlatformBitmapFactory,
                mExecutorSupplier.forBackgroundTasks());
    }

    public ResizeAndRotateProducer newResizeAndRotateProducer(
            Producer<EncodedImage> inputProducer) {
        // Besides the background executor, it gets the buffer factory, as the WebP transcode
        // producer does.
        return new ResizeAndRotateProducer(mExecutorSupplier.forBackgroundTasks(), mPooledByteBufferFactory, inputProducer);
    }

    /**
     * Generic over T, so it can be inserted anywhere in a chain and keeps its input's element
     * type.
     */
    public <T> ThreadHandoffProducer<T> newBackgroundThreadHandoffProducer(
            Producer<T> inputProducer) {
        return new ThreadHandoffProducer<T>(mExecutorSupplier.forLightweightBackgroundTasks(), inputProducer);
    }

    public WebpTranscodeProducer newWebpTranscodeProducer(
            Producer<EncodedImage> inputProducer) {
        // Built exactly like the resize-and-rotate producer: the background executor, the buffer
        // factory and its input.
        return new WebpTranscodeProducer(mExecutorSupplier.forBackgroundTasks(), mPooledByteBufferFactory, inputProducer);
    }

    /**
     * maxSimultaneousRequests is passed through unchanged; the thread hand-off producer and this
     * one both use the lightweight background tasks executor.
     */
    public <T> ThrottlingProducer<T> newThrottlingProducer(int maxSimultaneousRequests, Producer<T> inputProducer) {
        return new ThrottlingProducer<T>(maxSimultaneousRequests, mExecutorSupplier.forLightweightBackgroundTasks(), inputProducer);
    }
}
