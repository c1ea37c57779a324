/*
 * Fills one row of the category list from a HomeHotModel. It loads the logo through Glide with a
 * loading placeholder, center crop and a corner transform, then writes the title, applicant count
 * and rate text. It also attaches a click listener that opens this product's details. Because rows
 * are reused, each bind sets every view again, including a new listener carrying the current
 * model.
 */
package com.valvotra.minidai.activity.creditcard;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valvotra.minidai.R;
import com.valvotra.minidai.adapter2.ItemBinder;
import com.valvotra.minidai.adapter2.ViewHolder;
import com.valvotra.minidai.model.HomeHotModel;
import com.valvotra.minidai.myview.GlideCornersTransformUtil;

class ProductClassItemBinder implements ItemBinder {
    final ProductClassActivity activity;


    ProductClassItemBinder(ProductClassActivity productClassActivity) {
        this.activity = productClassActivity;
    }

    @Override
    public <T> void bindItem(ViewHolder viewHolder, T t, int position) {
        // The adapter's items must be HomeHotModel; the generic T is cast without a check.
        HomeHotModel homeHotModel = (HomeHotModel) t;
        RelativeLayout itemLayout = (RelativeLayout) viewHolder.findView(R.id.productclass_linearlayout);
        ImageView iconView = (ImageView) viewHolder.findView(R.id.producticon);
        TextView nameView = (TextView) viewHolder.findView(R.id.productname);
        TextView applyNumView = (TextView) viewHolder.findView(R.id.productuserpople);
        TextView rateView = (TextView) viewHolder.findView(R.id.prodcutlixi);
        Glide.with(this.activity).load(homeHotModel.logo).placeholder(R.mipmap.ic_loading).centerCrop().transform(new GlideCornersTransformUtil(this.activity)).into(iconView);

        nameView.setText(homeHotModel.title);
        applyNumView.setText(homeHotModel.applyNum);
        // Joins the rate and its type around "%/"; for example, rate "0.05" and type "day" give
        // "0.05%/day".
        rateView.setText(homeHotModel.rate + "%/" + homeHotModel.rateType);
        itemLayout.setOnClickListener(new ProductItemClickListener(this, homeHotModel));
    }
}
