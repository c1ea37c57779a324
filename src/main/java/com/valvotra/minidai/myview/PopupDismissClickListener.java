/*
 * Dismiss-button handler that only closes its ActionPopupWindow and never calls the popup's item
 * listener.
 */
package com.valvotra.minidai.myview;

import android.view.View;

/**
 * Popup dismiss button click listener
 */

class PopupDismissClickListener implements View.OnClickListener {
    final ActionPopupWindow popup;

    PopupDismissClickListener(ActionPopupWindow popup) {
        super();
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        this.popup.dismiss();
    }
}
