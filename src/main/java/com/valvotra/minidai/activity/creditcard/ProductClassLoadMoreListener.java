package com.valvotra.minidai.activity.creditcard;

import com.valvotra.minidai.myscrollview.ScrollCallback;
import com.valvotra.minidai.utils.CommonUtils;

/**
 * Runs when the list scrolls to its end. It advances page, and while page is within pageCount it
 * fetches that page after a one-second delay. Past the last page it ends the loading state and
 * shows a "no more data" toast.
 */
class ProductClassLoadMoreListener implements ScrollCallback {
    final ProductClassActivity activity;

    ProductClassLoadMoreListener(ProductClassActivity productClassActivity) {
        this.activity = productClassActivity;
    }

    @Override
    public void call() {
        // For example, with pageCount 3, page 2 becomes 3 and loads, while page 3 becomes 4 and
        // stops with the toast.
        activity.page++;
        if (activity.page <= activity.pageCount) {
            activity.myRefreshlayout.postDelayed(new LoadMoreDelayTask(this), 1000);
        } else {
            activity.myRefreshlayout.setLoading(false);
            CommonUtils.showToast(this.activity.context, "没有更多数据了");
        }
    }
}
