/*
 * Fills one card-list row from an XykInfoModel: the logo URI goes into the SimpleDraweeView, and
 * name, tag and apply_num go into three text views.
 */
package com.valvotra.minidai.fragment;

import android.net.Uri;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvotra.minidai.R;
import com.valvotra.minidai.adapter2.ItemBinder;
import com.valvotra.minidai.adapter2.ViewHolder;
import com.valvotra.minidai.model.XykInfoModel;

//信用卡卡片列表
class XykListBinder implements ItemBinder {
	final XinyongkaFragment fragment;
	XykListBinder(XinyongkaFragment fragment){this.fragment = fragment;}

	@Override
	public <T> void bindItem(ViewHolder viewHolder, T t, int i) {
		final XykInfoModel model = (XykInfoModel)t;
		SimpleDraweeView cardBankImg = (SimpleDraweeView)viewHolder.findView(R.id.card_bank_img);
		TextView cardNameTv = (TextView)viewHolder.findView(R.id.card_name_tv);
		TextView cardDescTv = (TextView)viewHolder.findView(R.id.card_desc_tv);
		TextView cardBtnTv = (TextView)viewHolder.findView(R.id.card_btn_tv);
		// Concatenating with "" turns a null field into the text "null" instead of throwing.
		cardBankImg.setImageURI(Uri.parse(""+model.logo));
		cardNameTv.setText(""+model.name);
		cardDescTv.setText(""+model.tag);
		// XykLoadCallback sets apply_num only for hot_card entries, and those are the entries
		// placed in listData.
		cardBtnTv.setText(""+model.apply_num);
	}
}
