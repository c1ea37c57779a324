/*
 * Fills one row of the homepage hot list from a HomeHotModel and gives the row its own click
 * listener. Glide loads the logo with a loading placeholder, a center crop and
 * GlideCornersTransformUtil. The title and apply count are shown as given, and the rate line joins
 * rate and rateType.
 */
package com.valvotra.minidai.fragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valvotra.minidai.R;
import com.valvotra.minidai.adapter2.ItemBinder;
import com.valvotra.minidai.adapter2.ViewHolder;
import com.valvotra.minidai.model.HomeHotModel;
import com.valvotra.minidai.myview.GlideCornersTransformUtil;

class HotItemBinder implements ItemBinder {
    final HomepageFragment fragment;

    HotItemBinder(HomepageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> void bindItem(ViewHolder holder, T item, int position) {
        HomeHotModel model = (HomeHotModel) item;
        RelativeLayout itemLayout = (RelativeLayout) holder.findView(R.id.hot_item_relayout);
        ImageView productImage = (ImageView) holder.findView(R.id.productImg);
        TextView titleText = (TextView) holder.findView(R.id.productLable);
        TextView applyNumText = (TextView) holder.findView(R.id.linking_people);
        TextView rateText = (TextView) holder.findView(R.id.productRate);
        Glide.with(this.fragment.getActivity()).load(model.logo).placeholder(R.mipmap.ic_loading).centerCrop().transform(new GlideCornersTransformUtil(this.fragment.getActivity())).into(productImage);
        titleText.setText(model.title);
        applyNumText.setText(model.applyNum);
        // Example: rate "0.05" with rateType "day" shows as "0.05%/day".
        rateText.setText(model.rate + "%/" + model.rateType);
        // A listener is set on every bind, so a reused row drops the listener it carried and a tap
        // opens the model just bound.
        itemLayout.setOnClickListener(new HotItemClickListener(this, model));
    }
}
