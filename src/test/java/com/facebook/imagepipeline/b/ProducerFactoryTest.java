package com.facebook.imagepipeline.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.facebook.imagepipeline.a.aa;
import com.facebook.imagepipeline.a.g;
import com.facebook.imagepipeline.a.k;
import com.facebook.imagepipeline.d.a;
import com.facebook.imagepipeline.d.c;
import com.facebook.imagepipeline.memory.ab;
import com.facebook.imagepipeline.memory.f;
import com.facebook.imagepipeline.producers.bj;
import com.facebook.imagepipeline.producers.bw;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProducerFactoryTest {

    @Test
    public void eachProducerGetsTheCachesPoolsExecutorsAndFlagsItsCommentsName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        f poolFactory = fake(f.class);
        a decoder = fake(a.class);
        c jpegConfig = fake(c.class);
        ab byteArrayPool = fake(ab.class);
        aa bitmapCache = fake(aa.class);
        aa encodedCache = fake(aa.class);
        g defaultDisk = fake(g.class);
        g smallDisk = fake(g.class);
        k keys = fake(k.class);
        com.facebook.imagepipeline.bitmaps.g bitmaps = fake(com.facebook.imagepipeline.bitmaps.g.class);
        final Executor local = fake(Executor.class);
        final Executor decode = fake(Executor.class);
        final Executor background = fake(Executor.class);
        final Executor light = fake(Executor.class);
        b executors = new b() {
            public Executor a() { return local; }
            public Executor c() { return decode; }
            public Executor d() { return background; }
            public Executor e() { return light; }
        };
        n factory = new n(app, poolFactory, decoder, jpegConfig, true, false, executors, byteArrayPool,
                bitmapCache, encodedCache, defaultDisk, smallDisk, keys, bitmaps);
        bw input = fake(bw.class);
        bw other = fake(bw.class);
        bj fetcher = fake(bj.class);

        wired(n.a(input), input);
        wired(n.a(input, other), input, other);
        wired(factory.a(), byteArrayPool);
        wired(factory.b(input), bitmapCache, keys, input);
        wired(factory.c(input), keys, input);
        wired(factory.d(input), bitmapCache, keys, input);
        wired(factory.e(input), poolFactory, decode, decoder, jpegConfig, true, false, input);
        wired(factory.f(input), defaultDisk, smallDisk, keys, input);
        wired(factory.g(input), keys, input);
        wired(factory.h(input), encodedCache, keys, input);
        wired(factory.i(input), bitmapCache, keys, input);
        wired(factory.j(input), input, bitmaps, background);
        wired(factory.k(input), background, byteArrayPool, input);
        wired(factory.l(input), light, input);
        wired(factory.m(input), background, byteArrayPool, input);
        wired(factory.a(250, input), 250, light, input);
        wired(factory.a(fetcher), byteArrayPool, poolFactory, fetcher);
        wired(factory.b(), local, byteArrayPool, app.getAssets());
        wired(factory.c(), local, byteArrayPool, app.getContentResolver());
        wired(factory.d(), local, byteArrayPool);
        wired(factory.e(), local, byteArrayPool);
        wired(factory.f(), local, byteArrayPool, app.getResources());
        wired(factory.g(), local);
    }

    /** The producer's fields, in the order it declares them, hold these values. */
    private static void wired(Object producer, Object... expected) throws Exception {
        List<Object> values = new ArrayList<Object>();
        for (Field field : producer.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                values.add(field.get(producer));
            }
        }
        assertEquals(producer.getClass().getSimpleName(), expected.length, values.size());
        for (int i = 0; i < expected.length; i++) {
            if (expected[i] instanceof Boolean || expected[i] instanceof Integer) {
                assertEquals(producer.getClass().getSimpleName(), expected[i], values.get(i));
            } else {
                assertSame(producer.getClass().getSimpleName() + " field " + i, expected[i], values.get(i));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> method.getName().equals("equals") ? proxy == args[0] : null);
    }
}
