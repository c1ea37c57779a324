/*
 * Confirm-button handler that closes its ActionPopupWindow first, then passes the clicked view to
 * the popup's listener when one is set.
 */
package com.valvotra.minidai.myview;

import android.view.View;

/**
 * Popup confirm button click listener
 */
class PopupConfirmClickListener implements View.OnClickListener {

    final ActionPopupWindow popup;

    PopupConfirmClickListener(ActionPopupWindow popup) {
        super();
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        this.popup.dismiss();
        if(this.popup.listener != null) {
            this.popup.listener.onItemClick(v);
        }
    }
}
