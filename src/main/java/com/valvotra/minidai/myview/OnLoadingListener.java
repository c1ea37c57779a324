/*
 * One-method callback, onPrepare, taking no arguments and returning nothing.
 */
package com.valvotra.minidai.myview;

public interface OnLoadingListener {
	public void onPrepare();
}
