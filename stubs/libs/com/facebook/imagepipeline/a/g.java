/*
 * Stand-in for Fresco 0.x's BufferedDiskCache (com.facebook.imagepipeline.a.g): com.facebook.imagepipeline.b.n names
 * this type only, so it has no members.
 */
package com.facebook.imagepipeline.a;

public interface g {
}
