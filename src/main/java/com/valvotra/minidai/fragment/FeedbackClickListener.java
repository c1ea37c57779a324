/*
 * Forwards a click to PersonalFragment.yjfkOnClick; the ButterKnife DebouncingOnClickListener base
 * drops repeat clicks that arrive before the previous click has been dispatched.
 */
package com.valvotra.minidai.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

//反馈点击事件
class FeedbackClickListener extends DebouncingOnClickListener{
	final PersonalFragment$$ViewBinder binder;
	final PersonalFragment fragment;
	FeedbackClickListener(PersonalFragment$$ViewBinder binder,PersonalFragment fragment){
		this.binder = binder;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.yjfkOnClick();
	}
}
