/*
 * Stand-in for Fresco 0.x's CloseableImage (com.facebook.imagepipeline.e.c): com.facebook.imagepipeline.b.n names
 * this type only, so it has no members.
 */
package com.facebook.imagepipeline.e;

public interface c {
}
