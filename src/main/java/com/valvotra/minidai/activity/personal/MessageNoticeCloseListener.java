/*
 * A debounced click listener, set up by the view binder, that calls closeMyActivity on the message
 * notice activity. The binder reference is stored but not used.
 */
package com.valvotra.minidai.activity.personal;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MessageNoticeCloseListener extends DebouncingOnClickListener {
    final MessageNoticActivity$$ViewBinder binder;
    final MessageNoticActivity activity;

    MessageNoticeCloseListener(MessageNoticActivity$$ViewBinder binder, MessageNoticActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.closeMyActivity();
    }
}
