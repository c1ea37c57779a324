/*
 * Bound views are released in onDestroyView rather than onDestroy, because a fragment can outlive
 * its view and get a fresh one in a later onCreateView.
 */
package com.valvotra.minidai.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Tab base: inflates getLayoutId(), binds the views, then runs initContext, initViews and
 * initData in that order.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // false leaves attaching the view to the fragment manager, which adds it to the container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before the hooks so bound fields are set when they run.
        ButterKnife.bind(this, view);
        initContext();
        initViews();
        initData();
        return view;
    }

    protected abstract int getLayoutId();

    protected void initContext() {
    }

    protected abstract void initViews();

    protected void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
