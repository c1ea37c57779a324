/*
 * Stand-in for Fresco 0.x's BitmapMemoryCacheKeyMultiplexProducer (com.facebook.imagepipeline.producers.i): only the
 * constructor com.facebook.imagepipeline.b.n calls; it keeps what it is given.
 */
package com.facebook.imagepipeline.producers;

public class i {
    private final com.facebook.imagepipeline.a.k cacheKeyFactory;
    private final bw<com.facebook.common.references.a<com.facebook.imagepipeline.e.c>> inputProducer;

    public i(com.facebook.imagepipeline.a.k cacheKeyFactory,
             bw<com.facebook.common.references.a<com.facebook.imagepipeline.e.c>> inputProducer) {
        this.cacheKeyFactory = cacheKeyFactory;
        this.inputProducer = inputProducer;
    }
}
