/*
 * Callback receiving the PullToRefreshBottomView for a bottom refresh.
 */
package com.valvotra.minidai.myview;

public interface OnBottomRefreshListener {

	public void onBottomRefresh(PullToRefreshBottomView view);
}
