/*
 * Stand-in for Fresco 0.x's DiskCacheProducer (com.facebook.imagepipeline.producers.x): only the
 * constructor com.facebook.imagepipeline.b.n calls; it keeps what it is given.
 */
package com.facebook.imagepipeline.producers;

public class x {
    private final com.facebook.imagepipeline.a.g defaultBufferedDiskCache;
    private final com.facebook.imagepipeline.a.g smallImageBufferedDiskCache;
    private final com.facebook.imagepipeline.a.k cacheKeyFactory;
    private final bw<com.facebook.imagepipeline.e.e> inputProducer;

    public x(com.facebook.imagepipeline.a.g defaultBufferedDiskCache,
             com.facebook.imagepipeline.a.g smallImageBufferedDiskCache,
             com.facebook.imagepipeline.a.k cacheKeyFactory,
             bw<com.facebook.imagepipeline.e.e> inputProducer) {
        this.defaultBufferedDiskCache = defaultBufferedDiskCache;
        this.smallImageBufferedDiskCache = smallImageBufferedDiskCache;
        this.cacheKeyFactory = cacheKeyFactory;
        this.inputProducer = inputProducer;
    }
}
