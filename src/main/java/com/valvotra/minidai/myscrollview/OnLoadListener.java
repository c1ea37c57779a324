/*
 * Callback run each time the scroll view's content bottom is in view.
 */
package com.valvotra.minidai.myscrollview;

public interface OnLoadListener {
    void onLoad();
}
