package com.facebook.imagepipeline.b;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.facebook.imagepipeline.a.aa;
import com.facebook.imagepipeline.memory.PooledByteBuffer;
import com.facebook.imagepipeline.memory.ab;
import com.facebook.imagepipeline.producers.ac;
import com.facebook.imagepipeline.producers.ad;
import com.facebook.imagepipeline.producers.ao;
import com.facebook.imagepipeline.producers.ap;
import com.facebook.imagepipeline.producers.aq;
import com.facebook.imagepipeline.producers.aw;
import com.facebook.imagepipeline.producers.ax;
import com.facebook.imagepipeline.producers.ay;
import com.facebook.imagepipeline.producers.bh;
import com.facebook.imagepipeline.producers.bj;
import com.facebook.imagepipeline.producers.bl;
import com.facebook.imagepipeline.producers.bo;
import com.facebook.imagepipeline.producers.bw;
import com.facebook.imagepipeline.producers.ca;
import com.facebook.imagepipeline.producers.cg;
import com.facebook.imagepipeline.producers.cj;
import com.facebook.imagepipeline.producers.cn_2;
import com.facebook.imagepipeline.producers.p;
import com.facebook.imagepipeline.producers.q;
import com.facebook.imagepipeline.producers.x;

/**
 * 生产工厂
 */
public class n {
    private ContentResolver a;
    private Resources b;
    private AssetManager c;
    private final com.facebook.imagepipeline.memory.f d;
    private final com.facebook.imagepipeline.d.a e;
    private final com.facebook.imagepipeline.d.c f;
    private final boolean g;
    private final boolean h;
    private final b i;
    private final ab j;
    /**
     * n holds the bitmap memory cache and m the encoded memory cache; the field letters do not
     * follow the constructor's parameter order.
     */
    private final aa<com.facebook.cache.common.a, com.facebook.imagepipeline.e.c> n;
    private final aa<com.facebook.cache.common.a, PooledByteBuffer> m;
    private final com.facebook.imagepipeline.a.g k;
    private final com.facebook.imagepipeline.a.g l;
    private final com.facebook.imagepipeline.a.k o;
    private final com.facebook.imagepipeline.bitmaps.g p;

    /**
     * Only stores dependencies; every factory method below builds a new producer on each call,
     * sharing nothing but these fields.
     */
    public n(Context context, com.facebook.imagepipeline.memory.f poolFactory, com.facebook.imagepipeline.d.a imageDecoder,
            com.facebook.imagepipeline.d.c progressiveJpegConfig, boolean downsampleEnabled, boolean resizeAndRotateEnabled,
            b executorSupplier, ab byteArrayPool,
            aa<com.facebook.cache.common.a, com.facebook.imagepipeline.e.c> bitmapMemoryCache,
            aa<com.facebook.cache.common.a, PooledByteBuffer> encodedMemoryCache,
            com.facebook.imagepipeline.a.g defaultBufferedDiskCache,
            com.facebook.imagepipeline.a.g smallImageBufferedDiskCache,
            com.facebook.imagepipeline.a.k cacheKeyFactory,
            com.facebook.imagepipeline.bitmaps.g platformBitmapFactory) {

        // Resolver, resources and assets come from the application context, so producers built
        // here hold no reference to the passed-in Context.
        a = context.getApplicationContext().getContentResolver();
        b = context.getApplicationContext().getResources();
        c = context.getApplicationContext().getAssets();
        this.d = poolFactory;
        this.e = imageDecoder;
        this.f = progressiveJpegConfig;
        this.g = downsampleEnabled;
        this.h = resizeAndRotateEnabled;
        this.i = executorSupplier;
        this.j = byteArrayPool;
        this.n = bitmapMemoryCache;
        this.m = encodedMemoryCache;
        this.k = defaultBufferedDiskCache;
        this.l = smallImageBufferedDiskCache;
        this.o = cacheKeyFactory;
        this.p = platformBitmapFactory;
    }

    public static com.facebook.imagepipeline.producers.a a(
            bw<com.facebook.imagepipeline.e.e> inputProducer) {
        return new com.facebook.imagepipeline.producers.a(inputProducer);
    }

    /**
     * b, d and i all pair the bitmap memory cache n with the key factory o; c gets only the key
     * factory.
     */
    public com.facebook.imagepipeline.producers.h b(
            bw<com.facebook.common.references.a<com.facebook.imagepipeline.e.c>> inputProducer) {
        return new com.facebook.imagepipeline.producers.h(
                n,
                o,
                inputProducer);
    }

    public com.facebook.imagepipeline.producers.i c(
            bw<com.facebook.common.references.a<com.facebook.imagepipeline.e.c>> inputProducer) {
        return new com.facebook.imagepipeline.producers.i(o, inputProducer);
    }

    public com.facebook.imagepipeline.producers.j d(
            bw<com.facebook.common.references.a<com.facebook.imagepipeline.e.c>> inputProducer) {
        return new com.facebook.imagepipeline.producers.j(
                n,
                o,
                inputProducer);
    }

    public static com.facebook.imagepipeline.producers.l a(
            bw<com.facebook.imagepipeline.e.e> inputProducer1,
            bw<com.facebook.imagepipeline.e.e> inputProducer2) {
        return new com.facebook.imagepipeline.producers.l(inputProducer1, inputProducer2);
    }

    public p a() {
        return new p(j);
    }

    /**
     * g and h are both booleans passed by position, so swapping them would silently swap the
     * downsample and resize/rotate settings.
     */
    public q e(bw<com.facebook.imagepipeline.e.e> inputProducer) {
        return new q(
                d,
                i.c(),
                e,
                f,
                g,
                h,
                inputProducer);
    }

    /**
     * The default disk cache k is passed before the small-image disk cache l.
     */
    public x f(
            bw<com.facebook.imagepipeline.e.e> inputProducer) {
        return new x(k,l,o,
                inputProducer);
    }

    public ac g(
            bw<com.facebook.imagepipeline.e.e> inputProducer) {
        return new ac(
                o,
                inputProducer);
    }

    /**
     * This is the only producer here given the encoded memory cache m.
     */
    public ad h(bw<com.facebook.imagepipeline.e.e> inputProducer) {
        return new ad(
                m,
                o,
                inputProducer);
    }

    /**
     * b() through g() take no input producer, so each starts a chain; all use i.a(), and all but
     * ay also get the byte array pool j.
     */
    public ao b() {
        return new ao(i.a(), j, c);
    }

    public ap c() {
        return new ap(
                i.a(),
                j,
                a);
    }

    public aq d() {
        return new aq(i.a(), j);
    }

    public aw e() {
        return new aw(i.a(), j);
    }

    public ax f() {
        return new ax(
                i.a(),
                j,
                b);
    }

    public ay g() {
        return new ay(i.a());
    }

    public bh a(
            bj thumbnailProducers) {
        return new bh(
                j, d, thumbnailProducers);
    }

    public bl i(
            bw<com.facebook.common.references.a<com.facebook.imagepipeline.e.c>> inputProducer) {
        return new bl(
                n, o, inputProducer);
    }

    /**
     * j, k and m share the same i.d() supplier call.
     */
    public bo j(
            bw<com.facebook.common.references.a<com.facebook.imagepipeline.e.c>> inputProducer) {
        return new bo(
                inputProducer, p,
                i.d());
    }

    public ca k(
            bw<com.facebook.imagepipeline.e.e> inputProducer) {
        return new ca(i.d(), j, inputProducer);
    }

    public <T> cg<T> l(
            bw<T> inputProducer) {
        return new cg<T>(i.e(), inputProducer);
    }

    public cn_2 m(
            bw<com.facebook.imagepipeline.e.e> inputProducer) {
        return new cn_2(i.d(), j, inputProducer);
    }

    /**
     * delayMs is passed through unchanged; l and this method both use i.e().
     */
    public <T> cj<T> a(int delayMs, bw<T> inputProducer) {
        return new cj<T>(delayMs, i.e(), inputProducer);
    }
}
