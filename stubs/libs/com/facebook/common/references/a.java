/*
 * Stand-in for Fresco 0.x's CloseableReference (com.facebook.common.references.a): com.facebook.imagepipeline.b.n names
 * this type only, so it has no members.
 */
package com.facebook.common.references;

public interface a<T> {
}
