package com.valvotra.minidai.activity.personal;

import com.valvotra.minidai.myscrollview.ScrollCallback;
import com.valvotra.minidai.utils.CommonUtils;

class QuestionLoadMoreListener implements ScrollCallback {
  final QuestionMsgActivity activity;

  QuestionLoadMoreListener(QuestionMsgActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call() {
    // The page is advanced before the check, so with pageCount 3 a scroll on page 3 makes page 4
    // and stops loading.
    activity.page = activity.page + 1;
    // load the next page after a short delay, or stop when the last page was reached
    if(activity.page<=activity.pageCount){
      activity.myPullInfoRefeshview.postDelayed(new QuestionLoadMoreRunnable(this), 1000);
    }else{
      activity.myPullInfoRefeshview.setLoading(false);
      CommonUtils.showToast(activity.context, "没有更多数据了");
    }
  }
}
