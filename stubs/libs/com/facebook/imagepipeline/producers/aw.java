/*
 * Stand-in for Fresco 0.x's LocalFileFetchProducer (com.facebook.imagepipeline.producers.aw): only the
 * constructor com.facebook.imagepipeline.b.n calls; it keeps what it is given.
 */
package com.facebook.imagepipeline.producers;

import java.util.concurrent.Executor;

public class aw {
    private final Executor executor;
    private final com.facebook.imagepipeline.memory.ab pooledByteBufferFactory;

    public aw(Executor executor,
              com.facebook.imagepipeline.memory.ab pooledByteBufferFactory) {
        this.executor = executor;
        this.pooledByteBufferFactory = pooledByteBufferFactory;
    }
}
