/*
 * Stand-in for Fresco 0.x's BranchOnSeparateImagesProducer (com.facebook.imagepipeline.producers.l): only the
 * constructor com.facebook.imagepipeline.b.n calls; it keeps what it is given.
 */
package com.facebook.imagepipeline.producers;

public class l {
    private final bw<com.facebook.imagepipeline.e.e> inputProducer1;
    private final bw<com.facebook.imagepipeline.e.e> inputProducer2;

    public l(bw<com.facebook.imagepipeline.e.e> inputProducer1,
             bw<com.facebook.imagepipeline.e.e> inputProducer2) {
        this.inputProducer1 = inputProducer1;
        this.inputProducer2 = inputProducer2;
    }
}
