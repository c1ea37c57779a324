/*
 * Stand-in for Fresco 0.x's PooledByteBufferFactory (com.facebook.imagepipeline.memory.ab): com.facebook.imagepipeline.b.n names
 * this type only, so it has no members.
 */
package com.facebook.imagepipeline.memory;

public interface ab {
}
