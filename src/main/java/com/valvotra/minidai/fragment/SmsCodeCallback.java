/*
 * Handles the reply to LoginFragment's SMS code request. It shares the fragment's progress dialog
 * with LoginSuccessCallback: the dialog is shown in onBefore and dismissed on error or response.
 * The server's msg is toasted in both branches.
 */
package com.valvotra.minidai.fragment;

import android.util.Log;

import com.valvotra.minidai.http.callback.HttpCallback;
import com.valvotra.minidai.utils.CommonUtils;
import com.valvotra.minidai.utils.DataUtils;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

//获取短信验证码的回调类
class SmsCodeCallback extends HttpCallback{
	final LoginFragment loginFragment;

	SmsCodeCallback(LoginFragment loginFragment){
		this.loginFragment = loginFragment;
	}


	@Override
	public void onBefore(Request request, int id) {
		if(loginFragment.dialog == null){
			loginFragment.dialog = CommonUtils.showDefaultProgress(loginFragment.context);
		}else{
			loginFragment.dialog.show();
		}
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		if(loginFragment.dialog != null){
			loginFragment.dialog.dismiss();
		}
	}

	@Override
	public void onResponse(String response, int id) {
		try{
			Log.i("myCountInfoTask", "短信参数返回：" + response);
			if(loginFragment.dialog != null){
				loginFragment.dialog.dismiss();
			}
			JSONObject jobjs = new JSONObject(response);
			if(DataUtils.getJsonString(jobjs, "ret").equals("200")){
				CommonUtils.showToast(loginFragment.context,""+DataUtils.getJsonString(jobjs, "msg"));
				// startCodeCountdown runs only on ret "200", so a rejected request leaves the
				// fragment's countdown untouched.
				loginFragment.startCodeCountdown();
			}else{
				CommonUtils.showToast(loginFragment.context,""+DataUtils.getJsonString(jobjs, "msg"));
			}

		}catch(Exception e){
			// A malformed reply is only printed; the dialog was already dismissed before parsing,
			// so it does not stay on screen.
			e.printStackTrace();
		}
	}
}
