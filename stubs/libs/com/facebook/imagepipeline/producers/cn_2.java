/*
 * Stand-in for Fresco 0.x's WebpTranscodeProducer (com.facebook.imagepipeline.producers.cn_2): only the
 * constructor com.facebook.imagepipeline.b.n calls; it keeps what it is given.
 */
package com.facebook.imagepipeline.producers;

import java.util.concurrent.Executor;

public class cn_2 {
    private final Executor executor;
    private final com.facebook.imagepipeline.memory.ab pooledByteBufferFactory;
    private final bw<com.facebook.imagepipeline.e.e> inputProducer;

    public cn_2(Executor executor,
                com.facebook.imagepipeline.memory.ab pooledByteBufferFactory,
                bw<com.facebook.imagepipeline.e.e> inputProducer) {
        this.executor = executor;
        this.pooledByteBufferFactory = pooledByteBufferFactory;
        this.inputProducer = inputProducer;
    }
}
