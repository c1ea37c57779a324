/*
 * Stand-in for Fresco 0.x's LocalResourceFetchProducer (com.facebook.imagepipeline.producers.ax): only the
 * constructor com.facebook.imagepipeline.b.n calls; it keeps what it is given.
 */
package com.facebook.imagepipeline.producers;

import android.content.res.Resources;

import java.util.concurrent.Executor;

public class ax {
    private final Executor executor;
    private final com.facebook.imagepipeline.memory.ab pooledByteBufferFactory;
    private final Resources resources;

    public ax(Executor executor,
              com.facebook.imagepipeline.memory.ab pooledByteBufferFactory,
              Resources resources) {
        this.executor = executor;
        this.pooledByteBufferFactory = pooledByteBufferFactory;
        this.resources = resources;
    }
}
