/*
 * Callback a scroll view invokes when its content bottom is in view.
 */
package com.valvotra.minidai.myscrollview;

public interface OnBorderListener {

    void onBorder();
}
