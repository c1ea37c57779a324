/*
 * A debounced click listener, set up by the view binder, that calls closeMyActivitysInfo on the
 * message activity. The binder reference is stored but not used.
 */
package com.valvotra.minidai.activity.personal;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyMessageCloseListener extends DebouncingOnClickListener {
    final MyMessageActivity$$ViewBinder binder;
    final MyMessageActivity activity;

    MyMessageCloseListener(MyMessageActivity$$ViewBinder binder, MyMessageActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.closeMyActivitysInfo();
    }
}
