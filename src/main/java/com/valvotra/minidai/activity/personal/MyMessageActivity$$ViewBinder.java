/*
 * Looks up the message screen's title, list, refresh layout and empty-data layout by their
 * resource ids and stores each in the matching field of MyMessageActivity. It also wires the back
 * button to a close listener. unbind clears those four fields again. findRequiredView fails with
 * an exception when an id is absent from the inflated layout. Each description string only labels
 * that error message.
 */
package com.valvotra.minidai.activity.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.valvotra.minidai.R;

public class MyMessageActivity$$ViewBinder<T extends MyMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.persoanl_title, "field 'myTiltes'");
    target.myTiltes = finder.castView(view, R.id.persoanl_title, "field 'myTiltes'");
    view = finder.findRequiredView(source, R.id.my_message_listview, "field 'msgListview'");
    target.msgListview = finder.castView(view, R.id.my_message_listview, "field 'msgListview'");
    view = finder.findRequiredView(source, R.id.my_message_refreshlayout, "field 'msgRefreshlayout'");
    target.msgRefreshlayout = finder.castView(view, R.id.my_message_refreshlayout, "field 'msgRefreshlayout'");
    view = finder.findRequiredView(source, R.id.my_message_nodata_layout, "field 'nomsgLinelayout'");
    target.nomsgLinelayout = finder.castView(view, R.id.my_message_nodata_layout, "field 'nomsgLinelayout'");
    view = finder.findRequiredView(source, R.id.rl_personal_back, "method 'closeMyActivitysInfo'");
    // The back view gets a listener but no field, so unbind has nothing to clear for it.
    view.setOnClickListener(new MyMessageCloseListener(this, target));
  }

  /**
   * Only the field references are reset; the click listener set in bind stays on the back view.
   */
  @Override public void unbind(T target) {
    target.myTiltes = null;
    target.msgListview = null;
    target.msgRefreshlayout = null;
    target.nomsgLinelayout = null;
  }
}
