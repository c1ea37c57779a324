/*
 * Looks up the FAQ screen's list, refresh layout and title view into QuestionMsgActivity's fields
 * and attaches a close listener to the back button. unbind clears the three fields. A missing id
 * makes findRequiredView throw, with the description string in its message.
 */
package com.valvotra.minidai.activity.personal;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.valvotra.minidai.R;

public class QuestionMsgActivity$$ViewBinder<T extends QuestionMsgActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qestion_listview, "field 'qestmylistview'");
    target.qestmylistview = finder.castView(view, R.id.qestion_listview, "field 'qestmylistview'");
    view = finder.findRequiredView(source, R.id.my_pull_info_refeshview, "field 'myPullInfoRefeshview'");
    target.myPullInfoRefeshview = finder.castView(view, R.id.my_pull_info_refeshview, "field 'myPullInfoRefeshview'");
    view = finder.findRequiredView(source, R.id.persoanl_title, "field 'chwtMyactionTitle'");
    target.chwtMyactionTitle = finder.castView(view, R.id.persoanl_title, "field 'chwtMyactionTitle'");
    view = finder.findRequiredView(source, R.id.rl_personal_back, "method 'imgClose'");
    // The back button keeps no field, only this listener.
    view.setOnClickListener(new QuestionMsgCloseListener(this, target));
  }

  /**
   * Only the three view fields are nulled; the back button's listener is left in place.
   */
  @Override public void unbind(T target) {
    target.qestmylistview = null;
    target.myPullInfoRefeshview = null;
    target.chwtMyactionTitle = null;
  }
}
