/*
 * ButterKnife binder for the login fragment. bind fetches five views by id, casts them into the
 * target's fields, and attaches two click listeners: one on the code text view and one on the
 * submit button. The code text view is both a field and a click target, so a single lookup serves
 * both. unbind nulls the five fields but leaves the listeners on their views.
 */
package com.valvotra.minidai.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.ViewBinder;

import com.valvotra.minidai.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View v = finder.findRequiredView(source, R.id.login_code_text, "field 'loginCodeText' and method 'btncodeOnClick'");
        target.loginCodeText = finder.castView(v, R.id.login_code_text, "field 'loginCodeText'");
        // Reuses v from the field lookup, so the listener lands on the same view stored in
        // loginCodeText.
        v.setOnClickListener(new LoginCodeClickListener(this,target));
        v = finder.findRequiredView(source, R.id.login_tel_edit, "field 'loginTelEdit'");
        target.loginTelEdit = finder.castView(v, R.id.login_tel_edit, "field 'loginTelEdit'");
        v = finder.findRequiredView(source, R.id.login_code_edit, "field 'loginCodeEdit'");
        target.loginCodeEdit = finder.castView(v, R.id.login_code_edit, "field 'loginCodeEdit'");
        v = finder.findRequiredView(source, R.id.mytitle, "field 'myactionTitle'");
        target.myactionTitle = finder.castView(v, R.id.mytitle, "field 'myactionTitle'");
        v = finder.findRequiredView(source, R.id.mycloseimg, "field 'mycloseimg'");
        target.mycloseimg = finder.castView(v, R.id.mycloseimg, "field 'mycloseimg'");
        // The submit button is only a click target and has no field, so unbind does not touch it.
        v = finder.findRequiredView(source, R.id.login_btnok, "method 'loginBtnokOnClick'");
        v.setOnClickListener(new LoginSubmitClickListener(this,target));
    }

    @Override
    public void unbind(T target) {
        target.loginCodeText = null;
        target.loginTelEdit = null;
        target.loginCodeEdit = null;
        target.myactionTitle = null;
        target.mycloseimg = null;
    }

}
