/*
 * Looks up each view of the about screen by id in the inflated source and casts it into the
 * matching field of the activity. It also attaches a click listener to the close control. unbind
 * then clears the four view fields so the activity stops holding them once the screen goes away.
 */
package com.valvotra.minidai.activity.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvotra.minidai.R;

/**
 * Binds the about screen's views by id and wires the close click.
 */
public class AboutUsMyActivity$$ViewBinder<T extends AboutUsMyActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myabouttext, "field 'myaboutText'");
    target.myaboutText = finder.castView(view, R.id.myabouttext, "field 'myaboutText'");
    view = finder.findRequiredView(source, R.id.aboutus_title, "field 'aboutusTitle'");
    target.aboutusTitle = finder.castView(view, R.id.aboutus_title, "field 'aboutusTitle'");
    view = finder.findRequiredView(source, R.id.aboutus_img, "field 'aboutusImg'");
    target.aboutusImg = finder.castView(view, R.id.aboutus_img, "field 'aboutusImg'");
    view = finder.findRequiredView(source, R.id.mytitlevaltx, "field 'mytitlevaltx'");
    target.mytitlevaltx = finder.castView(view, R.id.mytitlevaltx, "field 'mytitlevaltx'");
    // The close control is never stored in a field, so only its listener is set here. For the same
    // reason, unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.closemyaction, "method 'btnAboutOnClick'");
    view.setOnClickListener(
      new AboutUsClickListener(this,target));
  }

  @Override public void unbind(T target) {
    target.myaboutText = null;
    target.aboutusTitle = null;
    target.aboutusImg = null;
    target.mytitlevaltx = null;
  }
}
