/*
 * Callback receiving the PullToRefreshTopView for a top refresh.
 */
package com.valvotra.minidai.myview;

public interface OnTopRefreshListener {

	public void onTopRefresh(PullToRefreshTopView view);
}
