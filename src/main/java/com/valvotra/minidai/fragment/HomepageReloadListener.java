/*
 * Click handler created by HomepageFragment$$ViewBinder that calls reloadInfo on the fragment. The
 * Butter Knife DebouncingOnClickListener base drops rapid repeat clicks before doClick runs.
 */
package com.valvotra.minidai.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomepageReloadListener extends DebouncingOnClickListener {
    final HomepageFragment$$ViewBinder binder;
    final HomepageFragment fragment;

    HomepageReloadListener(HomepageFragment$$ViewBinder binder, HomepageFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.reloadInfo();
    }
}
