/*
 * Opens ProductDetailsActivity for a tapped hot list row. The model's id is passed as myproductid,
 * the same extra key BannerClickListener uses for a banner's product.
 */
package com.valvotra.minidai.fragment;

import android.content.Intent;
import android.view.View;

import com.valvotra.minidai.activity.creditcard.ProductDetailsActivity;
import com.valvotra.minidai.model.HomeHotModel;
import com.valvotra.minidai.utils.CommonUtils;

class HotItemClickListener implements View.OnClickListener {

    /**
     * The binder is kept only to reach its fragment, which starts the activity.
     */
    final HotItemBinder parent;
    final HomeHotModel model;

    HotItemClickListener(HotItemBinder parent, HomeHotModel model) {
        this.parent = parent;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        parent.fragment.startActivity(new Intent(this.parent.fragment.getActivity(), ProductDetailsActivity.class).putExtra("myproductid", "" + model.id));
        CommonUtils.applyEnterAnimation(this.parent.fragment.getActivity());
    }
}
