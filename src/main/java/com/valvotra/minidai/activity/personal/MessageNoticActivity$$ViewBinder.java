package com.valvotra.minidai.activity.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.valvotra.minidai.R;

/**
 * Binds the title and message views of the notice screen by id and attaches the close click
 * listener. unbind nulls the two fields, and the close control, which is never stored, is left
 * alone.
 */
public class MessageNoticActivity$$ViewBinder<T extends MessageNoticActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mytitlevaltx, "field 'MyTitles'");
    target.MyTitles = finder.castView(view, R.id.mytitlevaltx, "field 'MyTitles'");
    view = finder.findRequiredView(source, R.id.msg_notic_tv, "field 'msgNoticTv'");
    target.msgNoticTv = finder.castView(view, R.id.msg_notic_tv, "field 'msgNoticTv'");
    view = finder.findRequiredView(source, R.id.closemyaction, "method 'closeMyActivity'");
    view.setOnClickListener(
      new MessageNoticeCloseListener(this,target));
  }

  @Override public void unbind(T target) {
    target.MyTitles = null;
    target.msgNoticTv = null;
  }
}
