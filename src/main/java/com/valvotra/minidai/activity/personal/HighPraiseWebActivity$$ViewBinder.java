/*
 * Attaches HighPraiseWebActivity's views. It fills the title and web view fields from the layout
 * and puts debounced click listeners on the two close buttons; those listeners call
 * getmyactionClose and getmyactionClose2.
 */
package com.valvotra.minidai.activity.personal;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.valvotra.minidai.R;

public class HighPraiseWebActivity$$ViewBinder<T extends HighPraiseWebActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout; the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.mytitles, "field 'mytitles'");
    target.mytitles = finder.castView(view, R.id.mytitles, "field 'mytitles'");
    view = finder.findRequiredView(source, R.id.submit_imm_web, "field 'submitImmWeb'");
    target.submitImmWeb = finder.castView(view, R.id.submit_imm_web, "field 'submitImmWeb'");
    view = finder.findRequiredView(source, R.id.myaction_close, "method 'getmyactionClose'");
    // The listener receives this binder and the target activity, whose method it calls on a click.
    view.setOnClickListener(new HighPraiseBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.myaction_close2, "method 'getmyactionClose2'");
    view.setOnClickListener(new HighPraiseCloseClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    // Unbinding clears only the two fields; the click listeners stay on their views.
    target.mytitles = null;
    target.submitImmWeb = null;
  }
}
