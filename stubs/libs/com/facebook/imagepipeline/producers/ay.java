/*
 * Stand-in for Fresco 0.x's LocalVideoThumbnailProducer (com.facebook.imagepipeline.producers.ay): only the
 * constructor com.facebook.imagepipeline.b.n calls; it keeps what it is given.
 */
package com.facebook.imagepipeline.producers;

import java.util.concurrent.Executor;

public class ay {
    private final Executor executor;

    public ay(Executor executor) {
        this.executor = executor;
    }
}
