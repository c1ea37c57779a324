/*
 * ButterKnife binder for the home fragment. bind finds each required view in the source by id,
 * casts it into the matching target field, and attaches a click listener to the reload button.
 * unbind nulls the same six fields, so the fragment stops holding views once they are torn down.
 * The description strings appear only in the library's error text when a view is missing or has
 * the wrong type.
 */
package com.valvotra.minidai.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.ViewBinder;

import com.valvotra.minidai.R;

public class HomepageFragment$$ViewBinder<T extends HomepageFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View v = finder.findRequiredView(source, R.id.homeborderscrollview, "field 'homeborderscrollview'");
        target.homeborderscrollview = finder.castView(v, R.id.homeborderscrollview, "field 'homeborderscrollview'");
        v = finder.findRequiredView(source, R.id.loading_relayout, "field 'loadingRelayout'");
        target.loadingRelayout = finder.castView(v, R.id.loading_relayout, "field 'loadingRelayout'");
        v = finder.findRequiredView(source, R.id.error_relayout, "field 'errorRelayout'");
        target.errorRelayout = finder.castView(v, R.id.error_relayout, "field 'errorRelayout'");
        v = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = finder.castView(v, R.id.banner, "field 'banner'");
        v = finder.findRequiredView(source, R.id.gridView_homepage, "field 'gridView_homepage'");
        target.gridView_homepage = finder.castView(v, R.id.gridView_homepage, "field 'gridView_homepage'");
        v = finder.findRequiredView(source, R.id.listView_homepage, "field 'listView_homepage'");
        target.listView_homepage = finder.castView(v, R.id.listView_homepage, "field 'listView_homepage'");
        // The reload button has no field. Its view is looked up only to attach the listener, so
        // unbind has nothing to clear for it.
        v = finder.findRequiredView(source, R.id.reloadbtn, "method 'reloadInfo'");
        v.setOnClickListener(new HomepageReloadListener(this,target));
    }

    @Override
    public void unbind(T target) {
        target.homeborderscrollview = null;
        target.loadingRelayout = null;
        target.errorRelayout = null;
        target.banner = null;
        target.gridView_homepage = null;
        target.listView_homepage = null;
    }

}
