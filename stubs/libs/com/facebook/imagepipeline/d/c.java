/*
 * Stand-in for Fresco 0.x's ProgressiveJpegConfig (com.facebook.imagepipeline.d.c): com.facebook.imagepipeline.b.n names
 * this type only, so it has no members.
 */
package com.facebook.imagepipeline.d;

public interface c {
}
