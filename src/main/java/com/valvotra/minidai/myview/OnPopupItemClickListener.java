/*
 * Receives the clicked view after PopupConfirmClickListener has closed the popup.
 */
package com.valvotra.minidai.myview;

import android.view.View;

public interface OnPopupItemClickListener {

	public void onItemClick(View view);
}
