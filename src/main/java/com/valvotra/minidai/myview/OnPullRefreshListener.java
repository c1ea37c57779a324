/*
 * Callback receiving the PullToRefreshView for a refresh event.
 */
package com.valvotra.minidai.myview;

public interface OnPullRefreshListener {
	public void onRefresh(PullToRefreshView view);
}
