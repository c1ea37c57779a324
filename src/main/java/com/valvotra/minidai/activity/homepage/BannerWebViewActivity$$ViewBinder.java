/*
 * Links the activity's layout to its fields and click handlers. It finds the title text view and
 * the WebView by id and stores them on the target, and it attaches debounced listeners to the two
 * close controls. bind must run before any code reads mytitles or submitImmWeb. unbind clears
 * those two fields but leaves the click listeners attached.
 */
package com.valvotra.minidai.activity.homepage;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.valvotra.minidai.R;

public class BannerWebViewActivity$$ViewBinder<T extends BannerWebViewActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.mytitles, "field 'mytitles'");
    target.mytitles = finder.castView(view, R.id.mytitles, "field 'mytitles'");
    view = finder.findRequiredView(source, R.id.submit_imm_web, "field 'submitImmWeb'");
    target.submitImmWeb = finder.castView(view, R.id.submit_imm_web, "field 'submitImmWeb'");
    view = finder.findRequiredView(source, R.id.myaction_close, "method 'getmyactionClose'");
    view.setOnClickListener(new BannerBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.myaction_close2, "method 'getmyactionClose2'");
    view.setOnClickListener(new BannerCloseClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.mytitles = null;
    target.submitImmWeb = null;
  }
}
