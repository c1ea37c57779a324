/*
 * Stand-in for Fresco 0.x's MemoryCache (com.facebook.imagepipeline.a.aa): com.facebook.imagepipeline.b.n names
 * this type only, so it has no members.
 */
package com.facebook.imagepipeline.a;

public interface aa<K, V> {
}
