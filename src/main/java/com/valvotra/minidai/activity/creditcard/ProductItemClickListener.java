/*
 * Opens ProductDetailsActivity for one tapped category row. It passes that row's model id as the
 * "myproductid" extra, made a non-null String by the "" prefix, then plays the shared enter
 * animation on the category screen. Each row holds its own listener and model.
 */
package com.valvotra.minidai.activity.creditcard;

import android.content.Intent;
import android.view.View;

import com.valvotra.minidai.model.HomeHotModel;
import com.valvotra.minidai.utils.CommonUtils;

class ProductItemClickListener implements View.OnClickListener {
    final HomeHotModel model;
    final ProductClassItemBinder outer;


    ProductItemClickListener(ProductClassItemBinder productClassItemBinder, HomeHotModel homeHotModel) {
        this.outer = productClassItemBinder;
        this.model = homeHotModel;
    }

    @Override
    public void onClick(View view) {
        outer.activity.startActivity(new Intent(outer.activity, ProductDetailsActivity.class).putExtra("myproductid", "" + model.id));
        CommonUtils.applyEnterAnimation(outer.activity);
    }
}
