/*
 * Stand-in for Fresco 0.x's LocalAssetFetchProducer (com.facebook.imagepipeline.producers.ao): only the
 * constructor com.facebook.imagepipeline.b.n calls; it keeps what it is given.
 */
package com.facebook.imagepipeline.producers;

import android.content.res.AssetManager;

import java.util.concurrent.Executor;

public class ao {
    private final Executor executor;
    private final com.facebook.imagepipeline.memory.ab pooledByteBufferFactory;
    private final AssetManager assetManager;

    public ao(Executor executor,
              com.facebook.imagepipeline.memory.ab pooledByteBufferFactory,
              AssetManager assetManager) {
        this.executor = executor;
        this.pooledByteBufferFactory = pooledByteBufferFactory;
        this.assetManager = assetManager;
    }
}
