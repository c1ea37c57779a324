/*
 * Stand-in for Fresco 0.x's ByteArrayPool (com.facebook.imagepipeline.memory.f): com.facebook.imagepipeline.b.n names
 * this type only, so it has no members.
 */
package com.facebook.imagepipeline.memory;

public interface f {
}
