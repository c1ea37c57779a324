/*
 * Fills one hot-bank grid cell from an XykInfoModel: the logo URI goes into a Fresco
 * SimpleDraweeView, and the name and tag go into two text views.
 */
package com.valvotra.minidai.fragment;

import android.net.Uri;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvotra.minidai.R;
import com.valvotra.minidai.adapter2.ItemBinder;
import com.valvotra.minidai.adapter2.ViewHolder;
import com.valvotra.minidai.model.XykInfoModel;

//信用卡热门item
class XykGridBinder implements ItemBinder {
	final XinyongkaFragment fragment;
	XykGridBinder(XinyongkaFragment fragment){this.fragment = fragment;}

	@Override
	public <T> void bindItem(ViewHolder viewHolder, T t, int i) {
		final XykInfoModel model = (XykInfoModel)t;
		SimpleDraweeView dockBankImg = (SimpleDraweeView)viewHolder.findView(R.id.dock_bank_img);
		TextView gridTitleTv = (TextView)viewHolder.findView(R.id.grid_title_tv);
		TextView gridDescTv = (TextView)viewHolder.findView(R.id.grid_desc_tv);
		// Prefixing "" turns a null logo, name or tag into the text "null" instead of throwing a
		// NullPointerException.
		dockBankImg.setImageURI(Uri.parse("" + model.logo));
		gridTitleTv.setText("" + model.name);
		gridDescTv.setText("" + model.tag);
	}
}
