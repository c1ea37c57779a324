/*
 * Stand-in for youth banner 1.4's Transformer list: field Default is the default page transformer,
 * a plain slide built on the project's com.youth.banner.transformer.ABaseTransformer.
 */
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.youth.banner.transformer.ABaseTransformer;

public class Transformer {

    /**
     * The default transformer: pages slide with the finger and nothing else changes.
     */
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer extends ABaseTransformer {

        @Override
        protected void onTransform(View page, float position) {
        }

        /**
         * Pages move with their offset, so the pager slides them in and out.
         */
        @Override
        protected boolean isPagingEnabled() {
            return true;
        }
    }
}
