/*
 * Converts a size in sp to device pixels, using the current display metrics (including the user's
 * font scale) and truncating to int.
 */
package com.valvotra.minidai.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * 尺寸转换工具
 *
 */
public class DimenUtils {

    /**
     * 将sp值转换为px
     *
     * @param sp sp值
     */
    public static int spToPx(Context context, int sp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // For example, 14sp at density 2.0 and font scale 1.0 gives 28.0, so 28. Fractional
        // results are truncated, not rounded.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics);
    }
}
