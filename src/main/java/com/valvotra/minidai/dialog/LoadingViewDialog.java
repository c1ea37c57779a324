package com.valvotra.minidai.dialog;

import android.content.Context;

/**
 * The loading dialog the list screens show while their first page loads; it looks like
 * LoadingDialog.
 */
public class LoadingViewDialog extends LoadingDialog {

    public LoadingViewDialog(Context context, String text, int drawableRes) {
        super(context, text, drawableRes);
    }
}
