/*
 * Handles LoginFragment's login reply and shares that fragment's progress dialog and context:
 * onBefore shows the dialog, and onError and onResponse dismiss it. On ret "200" it saves the
 * device token, user id, phone and photo to shared preferences, toasts msg, hides the soft
 * keyboard and calls the fragment's listener; otherwise it only toasts msg.
 */
package com.valvotra.minidai.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valvotra.minidai.appcache.SharedPrefsUtils;
import com.valvotra.minidai.http.callback.HttpCallback;
import com.valvotra.minidai.utils.CommonUtils;
import com.valvotra.minidai.utils.DataUtils;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

//登录监听
class LoginSuccessCallback extends HttpCallback{
	final LoginFragment loginFragment;
	final String deviceToken;
	final String phone;
	LoginSuccessCallback(LoginFragment loginFragment,String deviceToken,String phone){
		this.loginFragment = loginFragment;
		this.deviceToken = deviceToken;
		this.phone = phone;
	}

	@Override
	public void onBefore(Request request, int id) {
		// The dialog is created once and then reused, and SmsCodeCallback reads and writes the
		// same loginFragment.dialog field.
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
		Log.i("myCountInfoTask", "登录返回：" + response);
		try{
			if(loginFragment.dialog != null){
				loginFragment.dialog.dismiss();
			}
			JSONObject jobjs = new JSONObject(response);

			if(DataUtils.getJsonString(jobjs, "ret").equals("200")){
				JSONObject dataObj = DataUtils.getJsonObject(jobjs, "data");
				String userIds = DataUtils.getJsonString(dataObj, "user_id");
				String userImage = DataUtils.getJsonString(dataObj, "photo");
				String userPhone = DataUtils.getJsonString(dataObj, "phone");
				SharedPrefsUtils.putString("devicetokeninfo",deviceToken);
				SharedPrefsUtils.putString("userid",userIds);
				// The phone returned by the server takes priority; the number passed to the
				// constructor is saved only when that field is empty.
				if(DataUtils.isNotEmpty(userPhone)){
					SharedPrefsUtils.putString("userphones",userPhone);
				}else{
					SharedPrefsUtils.putString("userphones",phone);
				}
				// An empty string is written when no photo comes back, so the userimg key is set
				// on every successful login.
				if(DataUtils.isNotEmpty(userImage)){
					SharedPrefsUtils.putString("userimg",userImage);
				}else{
					SharedPrefsUtils.putString("userimg","");
				}
				CommonUtils.showToast(loginFragment.context,""+DataUtils.getJsonString(jobjs, "msg"));
				// peekDecorView can return null; the keyboard is hidden only when a decor view
				// exists, because its window token is required.
				View view = loginFragment.getActivity().getWindow().peekDecorView();
				if(view != null){
					InputMethodManager imm = (InputMethodManager)loginFragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
				if(loginFragment.listener != null){
					loginFragment.listener.onResult("fragment登录返回了");
				}
			}else{
				CommonUtils.showToast(loginFragment.context,""+DataUtils.getJsonString(jobjs, "msg"));
			}

		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
