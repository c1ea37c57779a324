/*
 * Checks that ProducerFactory wires every producer it builds with the exact objects it was given.
 * The test fills the factory with fakes and with real instances built from nulls, each one
 * distinct. It then asks for each producer and reads the producer's private fields by reflection
 * through wired, which uses field to search the class chain. Robolectric supplies the Application
 * whose assets, content resolver and resources the local fetch producers must hold.
 */
package com.facebook.imagepipeline.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.cache.BufferedDiskCache;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.cache.InstrumentedMemoryCache;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;
import com.facebook.imagepipeline.memory.ByteArrayPool;
import com.facebook.imagepipeline.memory.PooledByteBufferFactory;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.facebook.imagepipeline.producers.Producer;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric lets the Android classes and the Application run on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class ProducerFactoryTest {

    @Test
    public void eachProducerGetsTheCachesPoolsExecutorsAndFlagsItsCommentsName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ByteArrayPool byteArrayPool = fake(ByteArrayPool.class);
        // The test only compares this decoder's identity.
        ImageDecoder decoder = new ImageDecoder(null, null);
        ProgressiveJpegConfig jpegConfig = fake(ProgressiveJpegConfig.class);
        PooledByteBufferFactory bufferFactory = fake(PooledByteBufferFactory.class);
        // MemoryCache names Android's hidden com.android.internal.util.Predicate, which SDK 35 lacks, so
        // it can't be proxied; Fresco's own wrapper stands in, its delegate unused.
        MemoryCache bitmapCache = new InstrumentedMemoryCache(null, null);
        MemoryCache encodedCache = new InstrumentedMemoryCache(null, null);
        // Two separate disk caches, so a producer that swaps the default and small-image caches
        // fails assertSame.
        BufferedDiskCache defaultDisk = new BufferedDiskCache(null, null, null, null, null, null);
        BufferedDiskCache smallDisk = new BufferedDiskCache(null, null, null, null, null, null);
        CacheKeyFactory keys = fake(CacheKeyFactory.class);
        PlatformBitmapFactory bitmaps = new PlatformBitmapFactory(null, null, null);
        // Five separate proxies, one per executor role, so a producer given the wrong executor is
        // caught; for example, the throttling producer must hold light, not background.
        final Executor local = fake(Executor.class);
        final Executor write = fake(Executor.class);
        final Executor decode = fake(Executor.class);
        final Executor background = fake(Executor.class);
        final Executor light = fake(Executor.class);
        // Each supplier method answers with its own executor, giving the mapping the assertions
        // below expect.
        ExecutorSupplier executors = new ExecutorSupplier() {
            public Executor forLocalStorageRead() { return local; }
            public Executor forLocalStorageWrite() { return write; }
            public Executor forDecode() { return decode; }
            public Executor forBackgroundTasks() { return background; }
            public Executor forLightweightBackgroundTasks() { return light; }
        };
        // The two booleans must come back as mDownsampleEnabled true and
        // mDownsampleEnabledForNetwork false on the decode producer, so their order is checked
        // too.
        ProducerFactory factory = new ProducerFactory(app, byteArrayPool, decoder, jpegConfig, true, false, executors,
                bufferFactory, bitmapCache, encodedCache, defaultDisk, smallDisk, keys, bitmaps);
        // Two distinct upstream producers let the branch producer's order be checked: input must
        // come first and other second.
        Producer input = fake(Producer.class);
        Producer other = fake(Producer.class);
        NetworkFetcher fetcher = fake(NetworkFetcher.class);

        // The two static factory methods need no factory instance.
        wired(ProducerFactory.newAddImageTransformMetaDataProducer(input), "mNextProducer", input);
        wired(ProducerFactory.newBranchOnSeparateImagesProducer(input, other),
                "mNextProducer1", input, "mNextProducer2", other);
        wired(factory.newDataFetchProducer(), "mPooledByteBufferFactory", bufferFactory);
        wired(factory.newBitmapMemoryCacheGetProducer(input),
                "mMemoryCache", bitmapCache, "mCacheKeyFactory", keys, "mNextProducer", input);
        wired(factory.newBitmapMemoryCacheKeyMultiplexProducer(input), "mCacheKeyFactory", keys, "mNextProducer", input);
        wired(factory.newBitmapMemoryCacheProducer(input),
                "mMemoryCache", bitmapCache, "mCacheKeyFactory", keys, "mNextProducer", input);
        wired(factory.newDecodeProducer(input), "mByteArrayPool", byteArrayPool, "mExecutor", decode,
                "mImageDecoder", decoder, "mProgressiveJpegConfig", jpegConfig, "mDownsampleEnabled", true,
                "mDownsampleEnabledForNetwork", false, "mNextProducer", input);
        wired(factory.newDiskCacheProducer(input), "mDefaultBufferedDiskCache", defaultDisk,
                "mSmallImageBufferedDiskCache", smallDisk, "mCacheKeyFactory", keys, "mNextProducer", input);
        wired(factory.newEncodedCacheKeyMultiplexProducer(input), "mCacheKeyFactory", keys, "mNextProducer", input);
        wired(factory.newEncodedMemoryCacheProducer(input),
                "mMemoryCache", encodedCache, "mCacheKeyFactory", keys, "mNextProducer", input);
        wired(factory.newPostprocessorBitmapMemoryCacheProducer(input),
                "mMemoryCache", bitmapCache, "mCacheKeyFactory", keys, "mNextProducer", input);
        wired(factory.newPostprocessorProducer(input),
                "mNextProducer", input, "mBitmapFactory", bitmaps, "mExecutor", background);
        wired(factory.newResizeAndRotateProducer(input),
                "mExecutor", background, "mPooledByteBufferFactory", bufferFactory, "mNextProducer", input);
        wired(factory.newBackgroundThreadHandoffProducer(input), "mExecutor", light, "mNextProducer", input);
        wired(factory.newWebpTranscodeProducer(input),
                "mExecutor", background, "mPooledByteBufferFactory", bufferFactory, "mNextProducer", input);
        // The request limit passed in must come back unchanged as the field value.
        wired(factory.newThrottlingProducer(250, input),
                "mMaxSimultaneousRequests", 250, "mExecutor", light, "mNextProducer", input);
        wired(factory.newNetworkFetchProducer(fetcher), "mPooledByteBufferFactory", bufferFactory,
                "mByteArrayPool", byteArrayPool, "mNetworkFetcher", fetcher);
        wired(factory.newLocalAssetFetchProducer(), "mExecutor", local,
                "mPooledByteBufferFactory", bufferFactory, "mAssetManager", app.getAssets());
        wired(factory.newContentUriFetchProducer(), "mExecutor", local,
                "mPooledByteBufferFactory", bufferFactory, "mContentResolver", app.getContentResolver());
        wired(factory.newLocalExifThumbnailProducer(), "mExecutor", local, "mPooledByteBufferFactory", bufferFactory);
        wired(factory.newLocalFileFetchProducer(), "mExecutor", local, "mPooledByteBufferFactory", bufferFactory);
        wired(factory.newLocalResourceFetchProducer(), "mExecutor", local,
                "mPooledByteBufferFactory", bufferFactory, "mResources", app.getResources());
        // For the video thumbnail producer only the executor is checked.
        wired(factory.newLocalVideoThumbnailProducer(), "mExecutor", local);
    }

    /**
     * Each named field of the producer, declared by its class or a superclass, holds the value
     * that follows its name.
     */
    private static void wired(Object producer, Object... namesAndValues) throws Exception {
        // Each failure message names the producer class and the field, so a failing pair can be
        // found among the many checks.
        String producerName = producer.getClass().getSimpleName();
        // Arguments come as name, value pairs; an odd count throws ArrayIndexOutOfBoundsException
        // when the last name has no value.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            String name = (String) namesAndValues[i];
            Object expected = namesAndValues[i + 1];
            Object value = field(producer.getClass(), name).get(producer);
            // Reflection boxes primitive fields into wrapper objects, and 250 lies outside the
            // Integer cache of -128 to 127, so two boxings of it can be different objects: numbers
            // and flags are compared with equals, everything else by identity.
            if (expected instanceof Boolean || expected instanceof Integer) {
                assertEquals(producerName + "." + name, expected, value);
            } else {
                assertSame(producerName + "." + name, expected, value);
            }
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        // Walks from the producer's class up through its superclasses, so fields declared in a
        // shared base class are found; a name declared at several levels resolves to the most
        // derived one.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name)) {
                    // Lets private fields be read.
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        // Reached only when no class in the chain declares the name, which fails the test with
        // that name.
        throw new NoSuchFieldException(type.getName() + "." + name);
    }

    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type) {
        // A dynamic proxy implementing only type: equals is identity and every other method
        // returns null, so a call needing a primitive result, such as hashCode, would throw
        // NullPointerException.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> method.getName().equals("equals") ? proxy == args[0] : null);
    }
}
