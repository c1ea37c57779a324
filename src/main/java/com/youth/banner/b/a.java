package com.youth.banner.b;

import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class a implements ViewPager.PageTransformer {

    /**
     * Resets the page first, then applies the subclass transform b, then the optional hook d;
     * reset must run first or it would overwrite b's values.
     */
    @Override
    public void transformPage(View page, float position) {
        c(page, position);
        b(page, position);
        d(page, position);
    }

    /**
     * 是否启用透明
     */
    protected boolean a(){
        return true;
    }

    /**
     * 是否固定页面位置，不随位置平移。
     */
    protected boolean b(){
        return false;
    }

    protected void c(View page, float position) {
        final float width = page.getWidth();

        page.setRotationX(0);
        page.setRotationY(0);
        page.setRotation(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setPivotX(0);
        page.setPivotY(0);
        page.setTranslationY(0);
        // When b() is false the page is shifted against its offset: width 1080 at position 0.5
        // gives -540, so it stays in place.
        page.setTranslationX(b() ? 0 : -width * position);

        if (a()){
            final float value = (position <= -1.0f || position >= 1.0f) ? 0f : 1f;
            page.setAlpha(value);
        }else{
            page.setAlpha(1f);
        }
    }

    protected abstract void b(View page, float position);

    protected void d(View page, float position){}

    /**
     * Returns the larger of the two; for example a(0.3f, 0.5f) gives 0.5f.
     */
    protected final static float a(float value, float min) {
        return !(value < min) ? value : min;
    }
}
