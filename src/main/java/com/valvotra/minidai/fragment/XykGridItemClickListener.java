/*
 * Opens BannerWebViewActivity for the tapped hot-bank cell, passing its link as "myliks" and its
 * name as "mylikesname", then runs the app's enter animation.
 */
package com.valvotra.minidai.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valvotra.minidai.activity.homepage.BannerWebViewActivity;
import com.valvotra.minidai.model.XykInfoModel;
import com.valvotra.minidai.utils.CommonUtils;

//信用卡热门点击事件
class XykGridItemClickListener implements AdapterView.OnItemClickListener {
	final XinyongkaFragment fragment;
	XykGridItemClickListener(XinyongkaFragment fragment){this.fragment = fragment;}
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// The item is taken from the grid's adapter at position i, so that adapter must hold
		// XykInfoModel objects or the cast fails.
		XykInfoModel xykInfoModel = (XykInfoModel) fragment.xykGridView.getItemAtPosition(i);
		fragment.startActivity(new Intent(fragment.getActivity(),BannerWebViewActivity.class)
				.putExtra("myliks",""+xykInfoModel.link)
				.putExtra("mylikesname",""+xykInfoModel.name));
		CommonUtils.applyEnterAnimation(fragment.getActivity());
	}
}
