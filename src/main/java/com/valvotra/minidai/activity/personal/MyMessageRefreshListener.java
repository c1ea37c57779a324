/*
 * Pull-to-refresh handler for the message list. It resets paging to page 1, empties the shared
 * list, tells the adapter, and requests the first page again.
 */
package com.valvotra.minidai.activity.personal;

import android.support.v4.widget.SwipeRefreshLayout;

class MyMessageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final MyMessageActivity activity;

  MyMessageRefreshListener(MyMessageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    // The page must be reset before loadMessages, because that method reads page when it builds
    // the request.
    activity.page = 1;
    if (activity.messages != null) {
      activity.messages.clear();
    }
    if (activity.adapter != null) {
      activity.adapter.notifyDataSetChanged();
    }
    // The spinner is not stopped here, so the code that handles the response has to end the
    // refresh state.
    activity.loadMessages();
  }
}
