/*
 * Stand-in for Fresco 0.x's PooledByteBuffer (com.facebook.imagepipeline.memory.PooledByteBuffer): com.facebook.imagepipeline.b.n names
 * this type only, so it has no members.
 */
package com.facebook.imagepipeline.memory;

public interface PooledByteBuffer {
}
