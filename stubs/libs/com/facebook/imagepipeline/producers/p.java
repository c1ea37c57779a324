/*
 * Stand-in for Fresco 0.x's DataFetchProducer (com.facebook.imagepipeline.producers.p): only the
 * constructor com.facebook.imagepipeline.b.n calls; it keeps what it is given.
 */
package com.facebook.imagepipeline.producers;

public class p {
    private final com.facebook.imagepipeline.memory.ab pooledByteBufferFactory;

    public p(com.facebook.imagepipeline.memory.ab pooledByteBufferFactory) {
        this.pooledByteBufferFactory = pooledByteBufferFactory;
    }
}
