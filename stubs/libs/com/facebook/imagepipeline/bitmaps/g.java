/*
 * Stand-in for Fresco 0.x's PlatformBitmapFactory (com.facebook.imagepipeline.bitmaps.g): com.facebook.imagepipeline.b.n names
 * this type only, so it has no members.
 */
package com.facebook.imagepipeline.bitmaps;

public interface g {
}
