/*
 * Stand-in for Fresco 0.x's AddImageTransformMetaDataProducer (com.facebook.imagepipeline.producers.a): only the
 * constructor com.facebook.imagepipeline.b.n calls; it keeps what it is given.
 */
package com.facebook.imagepipeline.producers;

public class a {
    private final bw<com.facebook.imagepipeline.e.e> inputProducer;

    public a(bw<com.facebook.imagepipeline.e.e> inputProducer) {
        this.inputProducer = inputProducer;
    }
}
