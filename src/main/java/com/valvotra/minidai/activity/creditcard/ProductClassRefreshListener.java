/*
 * Pull-to-refresh restarts the list. It clears classList and notifies any existing adapter so the
 * old rows disappear at once, hides the error and loading layouts, resets page to 1 and fetches
 * again. Page 1 makes the callback rebuild the adapter instead of appending.
 */
package com.valvotra.minidai.activity.creditcard;

import android.support.v4.widget.SwipeRefreshLayout;

import com.valvotra.minidai.utils.CommonUtils;

class ProductClassRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ProductClassActivity activity;


    ProductClassRefreshListener(ProductClassActivity productClassActivity) {
        this.activity = productClassActivity;
    }

    @Override
    public void onRefresh() {
        if (activity.classList != null) {
            activity.classList.clear();
        }
        if (this.activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
        CommonUtils.setGone(activity.productClassErrorRelayout);
        CommonUtils.setGone(activity.productClassLoadingRelayout);
        activity.page = 1;
        activity.loadClassList();
    }
}
