/*
 * Forwards a click to XinyongkaFragment.reloadXykInfo; the ButterKnife DebouncingOnClickListener
 * base drops repeat clicks that arrive before the previous click has been dispatched.
 */
package com.valvotra.minidai.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

//重新加载点击事件
class ReloadXykClickListener extends DebouncingOnClickListener{
	final XinyongkaFragment$$ViewBinder binder;
	final XinyongkaFragment fragment;
	ReloadXykClickListener(XinyongkaFragment$$ViewBinder binder,XinyongkaFragment fragment){
		this.binder = binder;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.reloadXykInfo();
	}
}
