/*
 * Stand-in for Fresco 0.x's NetworkFetcher (com.facebook.imagepipeline.producers.bj): com.facebook.imagepipeline.b.n names
 * this type only, so it has no members.
 */
package com.facebook.imagepipeline.producers;

public interface bj {
}
