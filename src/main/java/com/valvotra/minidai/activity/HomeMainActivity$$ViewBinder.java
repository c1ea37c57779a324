package com.valvotra.minidai.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valvotra.minidai.R;

public class HomeMainActivity$$ViewBinder<T extends HomeMainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the view is missing; the description string names the field
        // and method in that error.
        view = finder.findRequiredView(source, R.id.main_homepag_rabtn, "field 'mainHomepagRabtn' and method 'mainhomeOnClick'");
        target.mainHomepagRabtn = finder.castView(view, R.id.main_homepag_rabtn, "field 'mainHomepagRabtn'");
        // Each tab click is routed through a debouncing listener to the matching activity method.
        view.setOnClickListener(new HomepageTabClickListener(this, target));
        view = finder.findRequiredView(source, R.id.main_personal_rabtn, "field 'mainPersonalRabtn' and method 'mainpersonalOnClick'");
        target.mainPersonalRabtn = finder.castView(view, R.id.main_personal_rabtn, "field 'mainPersonalRabtn'");
        view.setOnClickListener(new PersonalTabClickListener(this, target));
        view = finder.findRequiredView(source, R.id.main_xyk_rabtn, "field 'mainXykRabtn' and method 'mainxinyongkaOnClick'");
        target.mainXykRabtn = finder.castView(view, R.id.main_xyk_rabtn, "field 'mainXykRabtn'");
        view.setOnClickListener(new CreditCardTabClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mainHomepagRabtn = null;
        target.mainPersonalRabtn = null;
        target.mainXykRabtn = null;
    }
}
