/*
 * Stand-in for Fresco 0.x's EncodedImage (com.facebook.imagepipeline.e.e): com.facebook.imagepipeline.b.n names
 * this type only, so it has no members.
 */
package com.facebook.imagepipeline.e;

public interface e {
}
