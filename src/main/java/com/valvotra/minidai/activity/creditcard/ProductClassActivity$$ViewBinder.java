/*
 * Binds ProductClassActivity's five annotated view fields to views in source by id, and wires the
 * back and reload buttons to click listeners. Each listener receives this binder and the target.
 * unbind clears the same five fields.
 */
package com.valvotra.minidai.activity.creditcard;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.valvotra.minidai.R;

public class ProductClassActivity$$ViewBinder<T extends ProductClassActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the field when the id is absent from the
        // layout. castView fails when the view's type does not match the field.
        target.productClassLoadingRelayout = finder.castView(finder.findRequiredView(source, R.id.product_class_loading_relayout, "field 'productClassLoadingRelayout'"), R.id.product_class_loading_relayout, "field 'productClassLoadingRelayout'");
        target.productClassErrorRelayout = finder.castView(finder.findRequiredView(source, R.id.product_class_error_relayout, "field 'productClassErrorRelayout'"), R.id.product_class_error_relayout, "field 'productClassErrorRelayout'");
        target.productListview = finder.castView(finder.findRequiredView(source, R.id.product_listview, "field 'productListview'"), R.id.product_listview, "field 'productListview'");
        target.myRefreshlayout = finder.castView(finder.findRequiredView(source, R.id.my_refreshlayout, "field 'myRefreshlayout'"), R.id.my_refreshlayout, "field 'myRefreshlayout'");
        target.myactitle = finder.castView(finder.findRequiredView(source, R.id.myactitle, "field 'myactitle'"), R.id.myactitle, "field 'myactitle'");
        View view;
        // One local view is reused for both click bindings. Each lookup is still required, so a
        // missing button stops binding.
        view = finder.findRequiredView(source, R.id.leftActBack, "method 'closeActivityFinish'");
        view.setOnClickListener(new ProductClassCloseListener(this, target));
        view = finder.findRequiredView(source, R.id.reload_btn, "method 'reloadBtnOnClick'");
        view.setOnClickListener(new ProductClassReloadListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared; the click listeners set in bind stay on their views.
        target.productClassLoadingRelayout = null;
        target.productClassErrorRelayout = null;
        target.productListview = null;
        target.myRefreshlayout = null;
        target.myactitle = null;
    }
}
