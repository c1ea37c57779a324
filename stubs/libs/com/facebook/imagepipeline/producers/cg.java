/*
 * Stand-in for Fresco 0.x's ThreadHandoffProducer (com.facebook.imagepipeline.producers.cg): only the
 * constructor com.facebook.imagepipeline.b.n calls; it keeps what it is given.
 */
package com.facebook.imagepipeline.producers;

import java.util.concurrent.Executor;

public class cg<T> {
    private final Executor executor;
    private final bw<T> inputProducer;

    public cg(Executor executor,
              bw<T> inputProducer) {
        this.executor = executor;
        this.inputProducer = inputProducer;
    }
}
