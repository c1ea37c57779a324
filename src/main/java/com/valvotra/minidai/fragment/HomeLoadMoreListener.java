/*
 * Requests the next hot list page when the homepage scroll view reports its edge. needReload acts
 * as a one-shot gate: it is cleared before currentPage advances, and HotListCallback sets it again
 * once a page arrives or fails, so repeated edge events start at most one request. Once past
 * totalPages, the footer is removed instead and a toast is shown.
 */
package com.valvotra.minidai.fragment;

import android.util.Log;

import com.valvotra.minidai.myscrollview.OnBorderListener;
import com.valvotra.minidai.utils.CommonUtils;

class HomeLoadMoreListener implements OnBorderListener {
    final HomepageFragment fragment;

    HomeLoadMoreListener(HomepageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBorder() {
        if (fragment.needReload) {
            fragment.needReload = false;
            fragment.currentPage += 1;
            Log.i("myCountInfoTask", "首页滚动到底部:" + fragment.totalPages + "  page:" + fragment.currentPage);
            if (fragment.currentPage <= fragment.totalPages) {
                // loadState 16 means the last hot list request failed, and its error handler
                // removed the footer, so the footer is added back before the retry.
                if ((fragment.loadState == 16) && (fragment.listView_homepage != null)) {
                    fragment.listView_homepage.addFooterView(fragment.footerView);
                }
                fragment.loadHotList();
            } else {
                // Example: with totalPages 3 and currentPage 3, the next edge makes currentPage 4.
                // That removes the footer and shows the toast, and since needReload stays false,
                // later edge events do nothing.
                fragment.listView_homepage.removeFooterView(fragment.footerView);
                if (fragment.currentPage > 1) {
                    CommonUtils.showToast(fragment.context, "没有更多数据了");
                }
                fragment.needReload = false;
            }
        }
    }
}
