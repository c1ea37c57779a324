package com.valvotra.minidai.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.ButterKnife.ViewBinder;

import com.youth.banner.Banner;
import com.valvotra.minidai.myview.MyGridView;
import com.valvotra.minidai.myview.MyListView;
import com.valvotra.minidai.myscrollview.BorderScrollView;

/**
 * Looks up each required view by id, assigns it to the fragment's field, and wires the reload
 * button.
 */
public class HomepageFragment$$ViewBinder<T extends HomepageFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder paramFinder, T paramT, Object paramObject) {
        // findRequiredView fails when the id is absent from the layout. The text names the field
        // or method in that error.
        View v = (View) paramFinder.findRequiredView(paramObject, 2131558563, "field 'homeborderscrollview'");
        paramT.homeborderscrollview = (BorderScrollView) paramFinder.castView(v, 2131558563, "field 'homeborderscrollview'");
        v = (View) paramFinder.findRequiredView(paramObject, 2131558561, "field 'loadingRelayout'");
        paramT.loadingRelayout = (RelativeLayout) paramFinder.castView(v, 2131558561, "field 'loadingRelayout'");
        v = (View) paramFinder.findRequiredView(paramObject, 2131558562, "field 'errorRelayout'");
        paramT.errorRelayout = (RelativeLayout) paramFinder.castView(v, 2131558562, "field 'errorRelayout'");
        v = (View) paramFinder.findRequiredView(paramObject, 2131558564, "field 'banner'");
        paramT.banner = (Banner) paramFinder.castView(v, 2131558564, "field 'banner'");
        v = (View) paramFinder.findRequiredView(paramObject, 2131558565, "field 'gridView_homepage'");
        paramT.gridView_homepage = (MyGridView) paramFinder.castView(v, 2131558565, "field 'gridView_homepage'");
        v = (View) paramFinder.findRequiredView(paramObject, 2131558566, "field 'listView_homepage'");
        paramT.listView_homepage = (MyListView) paramFinder.castView(v, 2131558566, "field 'listView_homepage'");
        // No field keeps the reload button; it only gets a click listener for reloadInfo.
        v = (View) paramFinder.findRequiredView(paramObject, 2131558544, "method 'reloadInfo'");
        v.setOnClickListener(new HomepageReloadListener(this,paramT));
    }

    /**
     * Only the field references are cleared. The reload listener set in bind stays on its view.
     */
    @Override
    public void unbind(T paramT) {
        paramT.homeborderscrollview = null;
        paramT.loadingRelayout = null;
        paramT.errorRelayout = null;
        paramT.banner = null;
        paramT.gridView_homepage = null;
        paramT.listView_homepage = null;
    }

}
