/*
 * Connects the settings screen's views to SetUpActivity. Four views are stored in fields: the
 * logout row, the version text, the feedback row and the title. Six views get click listeners,
 * each built with the binder and the target activity. The logout and feedback rows are both stored
 * and clickable, which is why their description strings name a field and a method together. unbind
 * clears only the four stored fields. Any id missing from the layout makes findRequiredView throw.
 */
package com.valvotra.minidai.activity.personal;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.valvotra.minidai.R;

public class SetUpActivity$$ViewBinder<T extends SetUpActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // The same view object is used for the field and the listener, so the cast must come before
    // setOnClickListener, which still runs on the uncast View.
    view = finder.findRequiredView(source, R.id.setup_close_layout, "field 'setupCloseLayout' and method 'closeUserInfo'");
    target.setupCloseLayout = finder.castView(view, R.id.setup_close_layout, "field 'setupCloseLayout'");
    view.setOnClickListener(new SetUpCloseUserInfoListener(this, target));
    view = finder.findRequiredView(source, R.id.setup_version, "field 'setupVersion'");
    target.setupVersion = finder.castView(view, R.id.setup_version, "field 'setupVersion'");
    view = finder.findRequiredView(source, R.id.hp_relayout, "field 'hpRelayout' and method 'yijianOnClick'");
    target.hpRelayout = finder.castView(view, R.id.hp_relayout, "field 'hpRelayout'");
    view.setOnClickListener(new SetUpHighPraiseClickListener(this, target));
    view = finder.findRequiredView(source, R.id.persoanl_title, "field 'myactionTitle'");
    target.myactionTitle = finder.castView(view, R.id.persoanl_title, "field 'myactionTitle'");
    // The back, about, customer-service and business rows have no field; each gets only its
    // listener.
    view = finder.findRequiredView(source, R.id.rl_personal_back, "method 'personalCloseFrag'");
    view.setOnClickListener(new SetUpPersonalCloseListener(this, target));
    view = finder.findRequiredView(source, R.id.about_us_relayout, "method 'guanyuOnClick'");
    view.setOnClickListener(new SetUpAboutClickListener(this, target));
    view = finder.findRequiredView(source, R.id.kefu_relayout, "method 'kefuOnClick'");
    view.setOnClickListener(new SetUpServiceClickListener(this, target));
    view = finder.findRequiredView(source, R.id.shangwu_relayout, "method 'shangwuOnClick'");
    view.setOnClickListener(new SetUpBusinessClickListener(this, target));
  }

  /**
   * The six listeners stay attached; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.setupCloseLayout = null;
    target.setupVersion = null;
    target.hpRelayout = null;
    target.myactionTitle = null;
  }
}
