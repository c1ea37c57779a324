package com.valvotra.minidai.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.ViewBinder;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder paramFinder, T paramT, Object paramObject) {
        // loginCodeText is both a field and the send-code button, so one view gets the field and a
        // listener.
        View v = (View) paramFinder.findRequiredView(paramObject, 2131558593, "field 'loginCodeText' and method 'btncodeOnClick'");
        paramT.loginCodeText = (TextView) paramFinder.castView(v, 2131558593, "field 'loginCodeText'");
        v.setOnClickListener(new LoginCodeClickListener(this,paramT));
        v = (View) paramFinder.findRequiredView(paramObject, 2131558592, "field 'loginTelEdit'");
        paramT.loginTelEdit = (EditText) paramFinder.castView(v, 2131558592, "field 'loginTelEdit'");
        v = (View) paramFinder.findRequiredView(paramObject, 2131558594, "field 'loginCodeEdit'");
        paramT.loginCodeEdit = (EditText) paramFinder.castView(v, 2131558594, "field 'loginCodeEdit'");
        v = (View) paramFinder.findRequiredView(paramObject, 2131558605, "field 'myactionTitle'");
        paramT.myactionTitle = (TextView) paramFinder.castView(v, 2131558605, "field 'myactionTitle'");
        v = (View) paramFinder.findRequiredView(paramObject, 2131558604, "field 'mycloseimg'");
        paramT.mycloseimg = (ImageView) paramFinder.castView(v, 2131558604, "field 'mycloseimg'");
        // The submit button is found only to attach its listener. No field keeps it.
        v = (View) paramFinder.findRequiredView(paramObject, 2131558595, "method 'loginBtnokOnClick'");
        v.setOnClickListener(new LoginSubmitClickListener(this,paramT));
    }

    /**
     * Listeners set in bind stay attached after unbind; only fields are cleared.
     */
    @Override
    public void unbind(T paramT) {
        paramT.loginCodeText = null;
        paramT.loginTelEdit = null;
        paramT.loginCodeEdit = null;
        paramT.myactionTitle = null;
        paramT.mycloseimg = null;
    }

}
