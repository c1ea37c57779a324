package com.valvotra.minidai.activity.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.valvotra.minidai.R;

/**
 * Binds the four view fields of the login screen and attaches three click listeners. The code text
 * is both a field and the control that requests an SMS code. The close control and the login
 * button are listener-only, so unbind nulls just the four fields.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The same view later shows the countdown from startCountdown, so it has to be a field as well
    // as a click target.
    view = finder.findRequiredView(source, R.id.login_code_text, "field 'loginCodeText' and method 'btncodeOnClick'");
    target.loginCodeText = finder.castView(view, R.id.login_code_text, "field 'loginCodeText'");
    view.setOnClickListener(
      new LoginCodeClickListener(this,target));
    view = finder.findRequiredView(source, R.id.login_tel_edit, "field 'loginTelEdit'");
    target.loginTelEdit = finder.castView(view, R.id.login_tel_edit, "field 'loginTelEdit'");
    view = finder.findRequiredView(source, R.id.login_code_edit, "field 'loginCodeEdit'");
    target.loginCodeEdit = finder.castView(view, R.id.login_code_edit, "field 'loginCodeEdit'");
    view = finder.findRequiredView(source, R.id.mytitlevaltx, "field 'myactionTitle'");
    target.myactionTitle = finder.castView(view, R.id.mytitlevaltx, "field 'myactionTitle'");
    view = finder.findRequiredView(source, R.id.closemyaction, "method 'closemyAcy'");
    view.setOnClickListener(
      new LoginCloseClickListener(this,target));
    // The login button is not stored, because the activity reads its input from the two edit
    // fields rather than from the button.
    view = finder.findRequiredView(source, R.id.login_btn_ok, "method 'loginBtnokOnClick'");
    view.setOnClickListener(
      new LoginSubmitClickListener(this,target));
  }

  @Override public void unbind(T target) {
    target.loginCodeText = null;
    target.loginTelEdit = null;
    target.loginCodeEdit = null;
    target.myactionTitle = null;
  }
}
