/*
 * Stand-in for Fresco 0.x's DecodeProducer (com.facebook.imagepipeline.producers.q): only the
 * constructor com.facebook.imagepipeline.b.n calls; it keeps what it is given.
 */
package com.facebook.imagepipeline.producers;

import java.util.concurrent.Executor;

public class q {
    private final com.facebook.imagepipeline.memory.f byteArrayPool;
    private final Executor executor;
    private final com.facebook.imagepipeline.d.a imageDecoder;
    private final com.facebook.imagepipeline.d.c progressiveJpegConfig;
    private final boolean downsampleEnabled;
    private final boolean resizeAndRotateEnabled;
    private final bw<com.facebook.imagepipeline.e.e> inputProducer;

    public q(com.facebook.imagepipeline.memory.f byteArrayPool,
             Executor executor,
             com.facebook.imagepipeline.d.a imageDecoder,
             com.facebook.imagepipeline.d.c progressiveJpegConfig,
             boolean downsampleEnabled,
             boolean resizeAndRotateEnabled,
             bw<com.facebook.imagepipeline.e.e> inputProducer) {
        this.byteArrayPool = byteArrayPool;
        this.executor = executor;
        this.imageDecoder = imageDecoder;
        this.progressiveJpegConfig = progressiveJpegConfig;
        this.downsampleEnabled = downsampleEnabled;
        this.resizeAndRotateEnabled = resizeAndRotateEnabled;
        this.inputProducer = inputProducer;
    }
}
