/*
 * Callback receiving the PullToRefreshView for a load-more event.
 */
package com.valvotra.minidai.myview;

public interface OnPullLoadListener {

	public void onLoadMore(PullToRefreshView view);
}
