/*
 * Forwards a click to PersonalFragment.gotoMyMessageOnClick; the ButterKnife
 * DebouncingOnClickListener base drops repeat clicks that arrive before the previous click has
 * been dispatched.
 */
package com.valvotra.minidai.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

//我的消息点击事件
class MyMessageClickListener extends DebouncingOnClickListener{
	final PersonalFragment$$ViewBinder binder;
	final PersonalFragment fragment;
	MyMessageClickListener(PersonalFragment$$ViewBinder binder,PersonalFragment fragment){
		this.binder = binder;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.gotoMyMessageOnClick();
	}
}
