/*
 * Stand-in for Fresco 0.x's CacheKeyFactory (com.facebook.imagepipeline.a.k): com.facebook.imagepipeline.b.n names
 * this type only, so it has no members.
 */
package com.facebook.imagepipeline.a;

public interface k {
}
