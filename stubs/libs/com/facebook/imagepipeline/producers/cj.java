/*
 * Stand-in for Fresco 0.x's ThrottlingProducer (com.facebook.imagepipeline.producers.cj): only the
 * constructor com.facebook.imagepipeline.b.n calls; it keeps what it is given.
 */
package com.facebook.imagepipeline.producers;

import java.util.concurrent.Executor;

public class cj<T> {
    private final int maxSimultaneousRequests;
    private final Executor executor;
    private final bw<T> inputProducer;

    public cj(int maxSimultaneousRequests,
              Executor executor,
              bw<T> inputProducer) {
        this.maxSimultaneousRequests = maxSimultaneousRequests;
        this.executor = executor;
        this.inputProducer = inputProducer;
    }
}
