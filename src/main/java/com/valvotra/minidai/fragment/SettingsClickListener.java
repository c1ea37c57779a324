/*
 * Forwards a click to PersonalFragment.sehzhiOnClick; the ButterKnife DebouncingOnClickListener
 * base drops repeat clicks that arrive before the previous click has been dispatched.
 */
package com.valvotra.minidai.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

//设置点击事件
class SettingsClickListener extends DebouncingOnClickListener{
	final PersonalFragment$$ViewBinder binder;
	final PersonalFragment fragment;
	SettingsClickListener(PersonalFragment$$ViewBinder binder,PersonalFragment fragment){
		this.binder = binder;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.sehzhiOnClick();
	}
}
