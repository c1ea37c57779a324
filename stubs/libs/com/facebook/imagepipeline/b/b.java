/*
 * Stand-in for Fresco 0.x's ExecutorSupplier (com.facebook.imagepipeline.b.b): the executors that
 * com.facebook.imagepipeline.b.n asks for. a() local storage reads, c() decoding, d() background
 * tasks, e() lightweight background tasks.
 */
package com.facebook.imagepipeline.b;

import java.util.concurrent.Executor;

public interface b {

    Executor a();

    Executor c();

    Executor d();

    Executor e();
}
