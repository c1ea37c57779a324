/*
 * Stand-in for Fresco 0.x's EncodedCacheKeyMultiplexProducer (com.facebook.imagepipeline.producers.ac): only the
 * constructor com.facebook.imagepipeline.b.n calls; it keeps what it is given.
 */
package com.facebook.imagepipeline.producers;

public class ac {
    private final com.facebook.imagepipeline.a.k cacheKeyFactory;
    private final bw<com.facebook.imagepipeline.e.e> inputProducer;

    public ac(com.facebook.imagepipeline.a.k cacheKeyFactory,
              bw<com.facebook.imagepipeline.e.e> inputProducer) {
        this.cacheKeyFactory = cacheKeyFactory;
        this.inputProducer = inputProducer;
    }
}
