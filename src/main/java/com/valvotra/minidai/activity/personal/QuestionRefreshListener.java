/*
 * Restarts the question list on a pull-to-refresh: it sets page to 1, empties the list and tells
 * the adapter before loading, so the page-1 response rebuilds the list with no stale rows.
 */
package com.valvotra.minidai.activity.personal;

import android.support.v4.widget.SwipeRefreshLayout;

class QuestionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final QuestionMsgActivity activity;

  QuestionRefreshListener(QuestionMsgActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    activity.page = 1;
    if (activity.questions != null) {
      activity.questions.clear();
    }
    if (activity.adapter != null) {
      activity.adapter.notifyDataSetChanged();
    }
    activity.loadQuestions();
  }
}
