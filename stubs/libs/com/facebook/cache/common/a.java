/*
 * Stand-in for Fresco 0.x's CacheKey (com.facebook.cache.common.a): com.facebook.imagepipeline.b.n names
 * this type only, so it has no members.
 */
package com.facebook.cache.common;

public interface a {
}
