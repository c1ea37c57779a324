/*
 * Callback receiving a single selected string value.
 */
package com.valvotra.minidai.myview;

public interface OnStringSelectedListener {
	public void onSelected( String value);
}
