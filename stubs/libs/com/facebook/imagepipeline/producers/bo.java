/*
 * Stand-in for Fresco 0.x's PostprocessorProducer (com.facebook.imagepipeline.producers.bo): only the
 * constructor com.facebook.imagepipeline.b.n calls; it keeps what it is given.
 */
package com.facebook.imagepipeline.producers;

import java.util.concurrent.Executor;

public class bo {
    private final bw<com.facebook.common.references.a<com.facebook.imagepipeline.e.c>> inputProducer;
    private final com.facebook.imagepipeline.bitmaps.g bitmapFactory;
    private final Executor executor;

    public bo(bw<com.facebook.common.references.a<com.facebook.imagepipeline.e.c>> inputProducer,
              com.facebook.imagepipeline.bitmaps.g bitmapFactory,
              Executor executor) {
        this.inputProducer = inputProducer;
        this.bitmapFactory = bitmapFactory;
        this.executor = executor;
    }
}
