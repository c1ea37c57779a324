/*
 * Stand-in for Fresco 0.x's LocalContentUriFetchProducer (com.facebook.imagepipeline.producers.ap): only the
 * constructor com.facebook.imagepipeline.b.n calls; it keeps what it is given.
 */
package com.facebook.imagepipeline.producers;

import android.content.ContentResolver;

import java.util.concurrent.Executor;

public class ap {
    private final Executor executor;
    private final com.facebook.imagepipeline.memory.ab pooledByteBufferFactory;
    private final ContentResolver contentResolver;

    public ap(Executor executor,
              com.facebook.imagepipeline.memory.ab pooledByteBufferFactory,
              ContentResolver contentResolver) {
        this.executor = executor;
        this.pooledByteBufferFactory = pooledByteBufferFactory;
        this.contentResolver = contentResolver;
    }
}
