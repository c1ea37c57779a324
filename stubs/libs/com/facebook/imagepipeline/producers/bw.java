/*
 * Stand-in for Fresco 0.x's Producer (com.facebook.imagepipeline.producers.bw): com.facebook.imagepipeline.b.n names
 * this type only, so it has no members.
 */
package com.facebook.imagepipeline.producers;

public interface bw<T> {
}
