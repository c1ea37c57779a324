/*
 * Stand-in for Fresco 0.x's ImageDecoder (com.facebook.imagepipeline.d.a): com.facebook.imagepipeline.b.n names
 * this type only, so it has no members.
 */
package com.facebook.imagepipeline.d;

public interface a {
}
