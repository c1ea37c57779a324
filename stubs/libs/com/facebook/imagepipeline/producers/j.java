/*
 * Stand-in for Fresco 0.x's BitmapMemoryCacheProducer (com.facebook.imagepipeline.producers.j): only the
 * constructor com.facebook.imagepipeline.b.n calls; it keeps what it is given.
 */
package com.facebook.imagepipeline.producers;

public class j {
    private final com.facebook.imagepipeline.a.aa<com.facebook.cache.common.a, com.facebook.imagepipeline.e.c> memoryCache;
    private final com.facebook.imagepipeline.a.k cacheKeyFactory;
    private final bw<com.facebook.common.references.a<com.facebook.imagepipeline.e.c>> inputProducer;

    public j(com.facebook.imagepipeline.a.aa<com.facebook.cache.common.a, com.facebook.imagepipeline.e.c> memoryCache,
             com.facebook.imagepipeline.a.k cacheKeyFactory,
             bw<com.facebook.common.references.a<com.facebook.imagepipeline.e.c>> inputProducer) {
        this.memoryCache = memoryCache;
        this.cacheKeyFactory = cacheKeyFactory;
        this.inputProducer = inputProducer;
    }
}
