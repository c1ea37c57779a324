package com.valvotra.minidai.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.ViewBinder;

public class PersonalFragment$$ViewBinder<T extends PersonalFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder paramFinder, T paramT, Object paramObject) {
        View v = (View) paramFinder.findRequiredView(paramObject, 2131558632, "field 'personalPhone'");
        paramT.personalPhone = (TextView) paramFinder.castView(v, 2131558632, "field 'personalPhone'");
        v = (View) paramFinder.findRequiredView(paramObject, 2131558635, "field 'personalHdImg'");
        paramT.personalHdImg = (TextView) paramFinder.castView(v, 2131558635, "field 'personalHdImg'");
        // The clickable items are not stored in fields; only listeners are set.
        v = (View) paramFinder.findRequiredView(paramObject, 2131558633, "method 'gotoMyMessageOnClick'");
        v.setOnClickListener(new MyMessageClickListener(this,paramT));
        v = (View) paramFinder.findRequiredView(paramObject, 2131558636, "method 'yjfkOnClick'");
        v.setOnClickListener(new FeedbackClickListener(this,paramT));
        v = (View) paramFinder.findRequiredView(paramObject, 2131558637, "method 'cjwtOnClick'");
        v.setOnClickListener(new FaqClickListener(this,paramT));
        v = (View) paramFinder.findRequiredView(paramObject, 2131558638, "method 'sehzhiOnClick'");
        v.setOnClickListener(new SettingsClickListener(this,paramT));
    }

    /**
     * Clears the two text fields only. Click listeners stay on their views.
     */
    @Override
    public void unbind(T paramT) {
        paramT.personalPhone = null;
        paramT.personalHdImg = null;
    }
}
