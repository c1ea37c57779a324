/*
 * Stand-in for youth banner 1.4's ImageLoader: the app supplies how one image is shown in a page.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /**
     * Shows the image named by path (one entry of the banner's image list) in imageView.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
