/*
 * Handles clicks inside the details popup. Only the cancel button acts, by dismissing the
 * activity's popup window; any other view id returns without effect.
 */
package com.valvotra.minidai.activity.creditcard;

import android.view.View;

import com.valvotra.minidai.R;
import com.valvotra.minidai.myview.OnPopupItemClickListener;

class DetailsViewClickListener implements OnPopupItemClickListener {
    final ProductDetailsActivity activity;

    DetailsViewClickListener(ProductDetailsActivity productDetailsActivity) {
        this.activity = productDetailsActivity;
    }

    @Override
    public void onItemClick(View view) {
        // Dispatches on the clicked view's id, so a new popup button needs its own case here.
        switch (view.getId()) {
            case R.id.btn_cancel:
                activity.popupWindow.dismiss();
                return;
            default:
                return;
        }
    }
}
