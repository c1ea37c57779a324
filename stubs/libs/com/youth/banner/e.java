/*
 * Stand-in for youth banner 1.4's transformer list (com.youth.banner.e): field a is the default
 * page transformer, a plain slide built on the project's com.youth.banner.b.a.
 */
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class e {

    /**
     * The default transformer: pages slide with the finger and nothing else changes.
     */
    public static Class<? extends ViewPager.PageTransformer> a = DefaultTransformer.class;

    public static class DefaultTransformer extends com.youth.banner.b.a {

        @Override
        protected void b(View page, float position) {
        }

        /**
         * Pages move with their offset, so the pager slides them in and out.
         */
        @Override
        protected boolean b() {
            return true;
        }
    }
}
