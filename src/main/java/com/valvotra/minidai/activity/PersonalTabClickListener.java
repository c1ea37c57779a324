package com.valvotra.minidai.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife debouncing drops clicks that repeat before the next frame, so a double tap runs
 * once.
 */
class PersonalTabClickListener extends DebouncingOnClickListener {
    final HomeMainActivity$$ViewBinder binder;
    final HomeMainActivity activity;

    PersonalTabClickListener(HomeMainActivity$$ViewBinder binder, HomeMainActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.mainpersonalOnClick();
    }
}
