/*
 * Load-more handler for the message list. It advances the page counter and, while pages remain,
 * schedules a fetch one second later; otherwise it stops the loading indicator and tells the user
 * there is no more data.
 */
package com.valvotra.minidai.activity.personal;

import com.valvotra.minidai.myscrollview.ScrollCallback;
import com.valvotra.minidai.utils.CommonUtils;

class MyMessageLoadListener implements ScrollCallback {
  final MyMessageActivity activity;

  MyMessageLoadListener(MyMessageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call() {
    // The counter advances before the check. For example, with pageCount 3 and page 3, page
    // becomes 4, 4 > 3 takes the else branch, and page stays at 4 until a refresh or resume sets
    // it back to 1.
    activity.page++;
    if (activity.page <= activity.pageCount) {
      // The fetch runs 1000 ms later on the refresh layout's thread through LoadMoreRunnable.
      activity.msgRefreshlayout.postDelayed(new LoadMoreRunnable(this), 1000);
    } else {
      activity.msgRefreshlayout.setLoading(false);
      CommonUtils.showToast(activity.context, "没有更多数据了");
    }
  }
}
