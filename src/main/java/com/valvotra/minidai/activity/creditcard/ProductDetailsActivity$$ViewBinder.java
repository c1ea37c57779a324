/*
 * Binds ProductDetailsActivity's fifteen annotated view fields to views in source by id. It also
 * wires four click targets: back, reload, deadline selection and apply. Each click target gets a
 * listener object holding this binder and the target. Every lookup is required, so a layout
 * missing any of these ids makes binding fail with a message naming the field or method. unbind
 * nulls the same fifteen fields but leaves the listeners on their views. The target activity must
 * not touch these fields before bind or after unbind.
 */
package com.valvotra.minidai.activity.creditcard;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.valvotra.minidai.R;

public class ProductDetailsActivity$$ViewBinder<T extends ProductDetailsActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // castView also checks that the found view fits the declared field type, such as EditText
        // for et_default_money.
        target.myErrorRelativelayout = finder.castView(finder.findRequiredView(source, R.id.my_error_relativelayout, "field 'myErrorRelativelayout'"), R.id.my_error_relativelayout, "field 'myErrorRelativelayout'");
        target.myLoadingRelativelayout = finder.castView(finder.findRequiredView(source, R.id.my_loading_relativelayout, "field 'myLoadingRelativelayout'"), R.id.my_loading_relativelayout, "field 'myLoadingRelativelayout'");
        target.iv_logo = finder.castView(finder.findRequiredView(source, R.id.iv_logo, "field 'iv_logo'"), R.id.iv_logo, "field 'iv_logo'");
        target.tv_name = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
        target.tv_apply_num = finder.castView(finder.findRequiredView(source, R.id.tv_apply_num, "field 'tv_apply_num'"), R.id.tv_apply_num, "field 'tv_apply_num'");
        target.tv_price_range = finder.castView(finder.findRequiredView(source, R.id.tv_price_range, "field 'tv_price_range'"), R.id.tv_price_range, "field 'tv_price_range'");
        target.tv_time_range = finder.castView(finder.findRequiredView(source, R.id.tv_time_range, "field 'tv_time_range'"), R.id.tv_time_range, "field 'tv_time_range'");
        target.tv_rate = finder.castView(finder.findRequiredView(source, R.id.tv_rate, "field 'tv_rate'"), R.id.tv_rate, "field 'tv_rate'");
        target.tv_loan_time = finder.castView(finder.findRequiredView(source, R.id.tv_loan_time, "field 'tv_loan_time'"), R.id.tv_loan_time, "field 'tv_loan_time'");
        target.tv_apply_info = finder.castView(finder.findRequiredView(source, R.id.tv_apply_info, "field 'tv_apply_info'"), R.id.tv_apply_info, "field 'tv_apply_info'");
        target.tv_requirement = finder.castView(finder.findRequiredView(source, R.id.tv_requirement, "field 'tv_requirement'"), R.id.tv_requirement, "field 'tv_requirement'");
        target.mylinlayout = finder.castView(finder.findRequiredView(source, R.id.mylinlayout, "field 'mylinlayout'"), R.id.mylinlayout, "field 'mylinlayout'");
        target.et_default_money = finder.castView(finder.findRequiredView(source, R.id.et_default_money, "field 'et_default_money'"), R.id.et_default_money, "field 'et_default_money'");
        target.tv_deadline = finder.castView(finder.findRequiredView(source, R.id.tv_deadline, "field 'tv_deadline'"), R.id.tv_deadline, "field 'tv_deadline'");
        target.rl_whole_ui = finder.castView(finder.findRequiredView(source, R.id.rl_whole_ui, "field 'rl_whole_ui'"), R.id.rl_whole_ui, "field 'rl_whole_ui'");
        // The four click bindings reuse one local view, and each requires its id to exist.
        View view;
        view = finder.findRequiredView(source, R.id.leftBack, "method 'closeMyActivity'");
        view.setOnClickListener(new ProductDetailsCloseListener(this, target));
        view = finder.findRequiredView(source, R.id.reload_btn, "method 'reloadBtn'");
        view.setOnClickListener(new ProductDetailsReloadListener(this, target));
        // Tapping select_deadline leads to the activity's popup display, which does nothing until
        // the popup has been built.
        view = finder.findRequiredView(source, R.id.select_deadline, "method 'showQxpopuwindows'");
        view.setOnClickListener(new ProductDetailsQxListener(this, target));
        // The apply button's listener reaches applyImmediatelyBtnOnClick, which checks login
        // before submitting anything.
        view = finder.findRequiredView(source, R.id.apply_immediately_button, "method 'applyImmediatelyBtnOnClick'");
        view.setOnClickListener(new ProductDetailsApplyListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Nulling these fields lets the target drop its view references. Any later access to them
        // from the activity would then see null.
        target.myErrorRelativelayout = null;
        target.myLoadingRelativelayout = null;
        target.iv_logo = null;
        target.tv_name = null;
        target.tv_apply_num = null;
        target.tv_price_range = null;
        target.tv_time_range = null;
        target.tv_rate = null;
        target.tv_loan_time = null;
        target.tv_apply_info = null;
        target.tv_requirement = null;
        target.mylinlayout = null;
        target.et_default_money = null;
        target.tv_deadline = null;
        target.rl_whole_ui = null;
    }
}
