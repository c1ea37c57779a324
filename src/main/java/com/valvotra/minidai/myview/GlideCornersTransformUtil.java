/*
 * Glide's bitmap pool is used at each step. A pooled bitmap may take the crop, and another may
 * take the rounded result. Each intermediate bitmap goes back to the pool, but never the source,
 * which Glide owns.
 */
package com.valvotra.minidai.myview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide transformation: centre-crops the image to the target size, then rounds its corners.
 */
public class GlideCornersTransformUtil extends BitmapTransformation {

    private final float radius;

    /**
     * radius is fixed in pixels here. With a density of 2.0, for example, it is 10px.
     */
    public GlideCornersTransformUtil(Context context) {
        super(context);
        // 5dp corners, in pixels of this screen.
        this.radius = 5 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap recycled = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Bitmap cropped = TransformationUtils.centerCrop(recycled, toTransform, outWidth, outHeight);
        // centerCrop can return toTransform unchanged when no crop is needed, or a bitmap it made
        // itself. In either case the pooled one went unused, so it is returned to the pool.
        if (recycled != null && recycled != cropped) {
            pool.put(recycled);
        }

        Bitmap result = pool.get(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        // An empty pool yields null, so a new bitmap is made.
        if (result == null) {
            result = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The shader paints the cropped pixels, but only inside the rounded rectangle. The four
        // corners outside it are not drawn.
        canvas.drawRoundRect(new RectF(0, 0, cropped.getWidth(), cropped.getHeight()), radius, radius, paint);
        // cropped was only an intermediate here. When it is the caller's source, it stays out of
        // the pool.
        if (cropped != toTransform) {
            pool.put(cropped);
        }
        return result;
    }

    @Override
    public String getId() {
        // Glide caches transformed images under this id, so it names the radius too.
        return getClass().getName() + radius;
    }
}
