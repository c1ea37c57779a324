/*
 * Stand-in for Fresco 0.x's EncodedMemoryCacheProducer (com.facebook.imagepipeline.producers.ad): only the
 * constructor com.facebook.imagepipeline.b.n calls; it keeps what it is given.
 */
package com.facebook.imagepipeline.producers;

public class ad {
    private final com.facebook.imagepipeline.a.aa<com.facebook.cache.common.a, com.facebook.imagepipeline.memory.PooledByteBuffer> memoryCache;
    private final com.facebook.imagepipeline.a.k cacheKeyFactory;
    private final bw<com.facebook.imagepipeline.e.e> inputProducer;

    public ad(com.facebook.imagepipeline.a.aa<com.facebook.cache.common.a, com.facebook.imagepipeline.memory.PooledByteBuffer> memoryCache,
              com.facebook.imagepipeline.a.k cacheKeyFactory,
              bw<com.facebook.imagepipeline.e.e> inputProducer) {
        this.memoryCache = memoryCache;
        this.cacheKeyFactory = cacheKeyFactory;
        this.inputProducer = inputProducer;
    }
}
