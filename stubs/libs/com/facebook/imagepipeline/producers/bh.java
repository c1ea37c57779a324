/*
 * Stand-in for Fresco 0.x's NetworkFetchProducer (com.facebook.imagepipeline.producers.bh): only the
 * constructor com.facebook.imagepipeline.b.n calls; it keeps what it is given.
 */
package com.facebook.imagepipeline.producers;

public class bh {
    private final com.facebook.imagepipeline.memory.ab pooledByteBufferFactory;
    private final com.facebook.imagepipeline.memory.f byteArrayPool;
    private final bj networkFetcher;

    public bh(com.facebook.imagepipeline.memory.ab pooledByteBufferFactory,
              com.facebook.imagepipeline.memory.f byteArrayPool,
              bj networkFetcher) {
        this.pooledByteBufferFactory = pooledByteBufferFactory;
        this.byteArrayPool = byteArrayPool;
        this.networkFetcher = networkFetcher;
    }
}
