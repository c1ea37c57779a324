/*
 * ButterKnife binder for the personal-centre fragment. bind fills two TextView fields and attaches
 * four click listeners, to the message row and three menu entries, each built from this binder and
 * the target. unbind clears only the two fields, because the click-only views are never stored on
 * the target.
 */
package com.valvotra.minidai.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.ViewBinder;

import com.valvotra.minidai.R;

public class PersonalFragment$$ViewBinder<T extends PersonalFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View v = finder.findRequiredView(source, R.id.personal_phone, "field 'personalPhone'");
        target.personalPhone = finder.castView(v, R.id.personal_phone, "field 'personalPhone'");
        v = finder.findRequiredView(source, R.id.personal_hd_img, "field 'personalHdImg'");
        target.personalHdImg = finder.castView(v, R.id.personal_hd_img, "field 'personalHdImg'");
        // From here on the views are click targets only, so v is reused without being stored.
        v = finder.findRequiredView(source, R.id.personal_frame1, "method 'gotoMyMessageOnClick'");
        v.setOnClickListener(new MyMessageClickListener(this,target));
        v = finder.findRequiredView(source, R.id.yjfk, "method 'yjfkOnClick'");
        v.setOnClickListener(new FeedbackClickListener(this,target));
        v = finder.findRequiredView(source, R.id.cjwt, "method 'cjwtOnClick'");
        v.setOnClickListener(new FaqClickListener(this,target));
        v = finder.findRequiredView(source, R.id.sezhi, "method 'sehzhiOnClick'");
        v.setOnClickListener(new SettingsClickListener(this,target));
    }

    @Override
    public void unbind(T target) {
        target.personalPhone = null;
        target.personalHdImg = null;
    }
}
