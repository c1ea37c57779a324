/*
 * Binds one tag row by writing the item into the row's tv_tag text view. Each item must be a
 * String, because the generic value is cast without a check.
 */
package com.valvotra.minidai.activity.creditcard;

import android.widget.TextView;

import com.valvotra.minidai.R;
import com.valvotra.minidai.adapter2.ItemBinder;
import com.valvotra.minidai.adapter2.ViewHolder;

class ProductDetailsTagBinder implements ItemBinder {
    final ProductDetailsActivity activity;

    ProductDetailsTagBinder(ProductDetailsActivity productDetailsActivity) {
        this.activity = productDetailsActivity;
    }

    @Override
    public <T> void bindItem(ViewHolder viewHolder, T t, int position) {
        ((TextView) viewHolder.findView(R.id.tv_tag)).setText((String) t);
    }
}
