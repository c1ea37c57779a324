package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    /**
     * Resets the page first, then applies the subclass transform, then the optional hook;
     * reset must run first or it would overwrite the transform's values.
     */
    @Override
    public void transformPage(View page, float position) {
        onPreTransform(page, position);
        onTransform(page, position);
        onPostTransform(page, position);
    }

    /**
     * 是否启用透明
     */
    protected boolean hideOffscreenPages(){
        return true;
    }

    /**
     * 是否固定页面位置，不随位置平移。
     */
    protected boolean isPagingEnabled(){
        return false;
    }

    protected void onPreTransform(View page, float position) {
        final float width = page.getWidth();

        page.setRotationX(0);
        page.setRotationY(0);
        page.setRotation(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setPivotX(0);
        page.setPivotY(0);
        page.setTranslationY(0);
        // When isPagingEnabled() is false the page is shifted against its offset: width 1080 at
        // position 0.5 gives -540, so it stays in place.
        page.setTranslationX(isPagingEnabled() ? 0 : -width * position);

        if (hideOffscreenPages()){
            final float value = (position <= -1.0f || position >= 1.0f) ? 0f : 1f;
            page.setAlpha(value);
        }else{
            page.setAlpha(1f);
        }
    }

    protected abstract void onTransform(View page, float position);

    protected void onPostTransform(View page, float position){}

    /**
     * Returns value, but at least min; for example min(0.3f, 0.5f) gives 0.5f.
     */
    protected final static float min(float value, float min) {
        return !(value < min) ? value : min;
    }
}
