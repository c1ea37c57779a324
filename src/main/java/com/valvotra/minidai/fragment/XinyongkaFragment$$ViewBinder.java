/*
 * Butter Knife view binder for XinyongkaFragment. bind finds each annotated view in the layout,
 * casts it to its field's type, stores it on the fragment, and attaches the reload button's click
 * listener. unbind sets the same seven view fields back to null, so the fragment stops holding
 * those views. Both methods must match the @Bind fields and the @OnClick method declared in
 * XinyongkaFragment.
 */
package com.valvotra.minidai.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.valvotra.minidai.R;
import com.valvotra.minidai.myscrollview.BorderScrollView;
import com.valvotra.minidai.myview.MyGridView;
import com.valvotra.minidai.myview.MyListView;

public class XinyongkaFragment$$ViewBinder<T extends XinyongkaFragment> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from the layout, and castView fails when
        // the view's type differs from the field's; the quoted field description is used in either
        // failure message.
        target.xykGridView = finder.castView(finder.findRequiredView(source, R.id.xyk_gridView, "field 'xykGridView'"), R.id.xyk_gridView, "field 'xykGridView'");
        target.xykListView = finder.castView(finder.findRequiredView(source, R.id.xyk_listView, "field 'xykListView'"), R.id.xyk_listView, "field 'xykListView'");
        target.xykTitles = finder.castView(finder.findRequiredView(source, R.id.xyk_titles, "field 'xykTitles'"), R.id.xyk_titles, "field 'xykTitles'");
        target.xykBorderscrollview = finder.castView(finder.findRequiredView(source, R.id.xyk_borderscrollview, "field 'xykBorderscrollview'"), R.id.xyk_borderscrollview, "field 'xykBorderscrollview'");
        target.xykCountLinlayout = finder.castView(finder.findRequiredView(source, R.id.xyk_count_linlayout, "field 'xykCountLinlayout'"), R.id.xyk_count_linlayout, "field 'xykCountLinlayout'");
        target.errorXykRelayout = finder.castView(finder.findRequiredView(source, R.id.error_xyk_relayout, "field 'errorXykRelayout'"), R.id.error_xyk_relayout, "field 'errorXykRelayout'");
        target.loadingXykRelayout = finder.castView(finder.findRequiredView(source, R.id.loading_xyk_relayout, "field 'loadingXykRelayout'"), R.id.loading_xyk_relayout, "field 'loadingXykRelayout'");
        ((View) finder.findRequiredView(source, R.id.yijian_reloading_btn, "method 'reloadXykInfo'")).setOnClickListener(
                new ReloadXykClickListener(this, target));
    }

    /**
     * Only the seven field references are nulled; the listener set on the reload button stays on
     * its view.
     */
    @Override
    public void unbind(T target) {
        target.xykGridView = null;
        target.xykListView = null;
        target.xykTitles = null;
        target.xykBorderscrollview = null;
        target.xykCountLinlayout = null;
        target.errorXykRelayout = null;
        target.loadingXykRelayout = null;
    }
}
