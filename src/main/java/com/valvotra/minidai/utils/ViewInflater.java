/*
 * Inflates a layout resource into a new View with no parent, so the layout parameters on the XML
 * root are not applied.
 */
package com.valvotra.minidai.utils;

import android.content.Context;
import android.view.View;

public class ViewInflater {

    /**
     * layout 布局所在资源id
     */
    public static View inflateView(Context context, int layout) {
        return View.inflate(context, layout, null);
    }
}
