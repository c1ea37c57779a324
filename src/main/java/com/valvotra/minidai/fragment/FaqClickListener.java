/*
 * Forwards a click to PersonalFragment.cjwtOnClick; the ButterKnife DebouncingOnClickListener base
 * drops repeat clicks that arrive before the previous click has been dispatched.
 */
package com.valvotra.minidai.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

//常见问题点击事件
class FaqClickListener extends DebouncingOnClickListener{
	final PersonalFragment$$ViewBinder binder;
	final PersonalFragment fragment;
	FaqClickListener(PersonalFragment$$ViewBinder binder,PersonalFragment fragment){
		this.binder = binder;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.cjwtOnClick();
	}
}
