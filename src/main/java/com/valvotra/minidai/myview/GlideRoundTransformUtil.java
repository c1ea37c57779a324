/*
 * Turns any image into a circle: the input is centre-cropped to a square whose side is the smaller
 * of the requested width and height. That square is then painted through a clamped BitmapShader as
 * an anti-aliased filled circle on a second square bitmap. Both bitmaps come from Glide's
 * BitmapPool when one fits, and the intermediate crop goes back to the pool once drawn.
 */
package com.valvotra.minidai.myview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide transformation: centre-crops the image to a square and cuts it to a circle.
 */
public class GlideRoundTransformUtil extends BitmapTransformation {

    public GlideRoundTransformUtil(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // For a 200 by 300 request the side is 200, and the circle drawn below has radius 100
        // centred at (100, 100).
        int size = Math.min(outWidth, outHeight);
        Bitmap recycled = pool.get(size, size, Bitmap.Config.ARGB_8888);
        Bitmap cropped = TransformationUtils.centerCrop(recycled, toTransform, size, size);
        if (recycled != null && recycled != cropped) {
            pool.put(recycled);
        }

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        // centerCrop may hand back the input itself, which belongs to the caller, so only a crop
        // it made itself is returned to the pool.
        if (cropped != toTransform) {
            pool.put(cropped);
        }
        return result;
    }

    @Override
    public String getId() {
        // The id goes into Glide's cache key, so every instance counts as the same transformation.
        return getClass().getName();
    }
}
