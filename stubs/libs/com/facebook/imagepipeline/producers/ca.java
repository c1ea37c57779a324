/*
 * Stand-in for Fresco 0.x's ResizeAndRotateProducer (com.facebook.imagepipeline.producers.ca): only the
 * constructor com.facebook.imagepipeline.b.n calls; it keeps what it is given.
 */
package com.facebook.imagepipeline.producers;

import java.util.concurrent.Executor;

public class ca {
    private final Executor executor;
    private final com.facebook.imagepipeline.memory.ab pooledByteBufferFactory;
    private final bw<com.facebook.imagepipeline.e.e> inputProducer;

    public ca(Executor executor,
              com.facebook.imagepipeline.memory.ab pooledByteBufferFactory,
              bw<com.facebook.imagepipeline.e.e> inputProducer) {
        this.executor = executor;
        this.pooledByteBufferFactory = pooledByteBufferFactory;
        this.inputProducer = inputProducer;
    }
}
