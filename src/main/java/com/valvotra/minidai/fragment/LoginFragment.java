/*
 * Login screen: a phone number requests an SMS code, then the phone and code are sent to log in.
 * Both requests read the device id from TelephonyManager and send a key-sorted parameter map
 * signed with the app secret. Results go to SmsCodeCallback and LoginSuccessCallback, which
 * receive this fragment, and the login callback also gets the token and phone. startCodeCountdown
 * is package-visible and is not called within this class. onAttach casts the host to
 * LoginResultListener, so the host activity must implement it.
 */
package com.valvotra.minidai.fragment;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.umeng.message.PushAgent;
import com.valvotra.minidai.R;
import com.valvotra.minidai.appcache.SharedPrefsUtils;
import com.valvotra.minidai.dialog.LoadingDialog;
import com.valvotra.minidai.base.BaseFragment;
import com.valvotra.minidai.http.ApiClient;
import com.valvotra.minidai.myview.CountDownTextTimer;
import com.valvotra.minidai.utils.CommonUtils;
import com.valvotra.minidai.utils.DataUtils;
import com.valvotra.minidai.utils.MyApplication;
import com.valvotra.minidai.utils.SignUtils;

import java.util.TreeMap;

/**
 * 临时登录界面
 */
public class LoginFragment extends BaseFragment {


    @Bind(R.id.login_code_text)
    TextView loginCodeText;
    @Bind(R.id.login_tel_edit)
    EditText loginTelEdit;
    @Bind(R.id.login_code_edit)
    EditText loginCodeEdit;
    @Bind(R.id.mytitle)
    TextView myactionTitle;
    @Bind(R.id.mycloseimg)
    ImageView mycloseimg;


    Context context;
    private String deviceToken;
    LoadingDialog dialog;
    /**
     * Assigned in onAttach from the host context.
     */
    LoginResultListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initViews() {
        context = getActivity();
        // The shared title bar shows the login title, and its close icon is hidden.
        myactionTitle.setText("登录");
        CommonUtils.setInvisible(mycloseimg);
    }

    @Override
    protected void initData() {

    }


    @OnClick(R.id.login_code_text)
    public void btncodeOnClick() {
        // Trimmed first, so a field holding only spaces counts as empty and shows the prompt
        // instead of sending.
        String phone = loginTelEdit.getText().toString().trim();
        if (DataUtils.isEmpty(phone))
            CommonUtils.showToast(context, "请输入手机号");
        else sendSmsCode(phone);
    }

    private void sendSmsCode(String phone) {
        // getDeviceId needs the phone-state permission. The id is prefixed with "" before it goes
        // into the map.
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        String tmDevice = telephonyManager.getDeviceId();
        //1.组合参数
        TreeMap<String, String> params = new TreeMap<>();
        params.put("service", "Sms.sendSms");
        params.put("type", "login");
        params.put("phone", phone);
        params.put("product_id", "" + MyApplication.productId);
        params.put("channel_id", "" + MyApplication.channelId);
        params.put("device_id", "" + tmDevice);
        // Sorted parameters, then the secret, then the signature upper-cased and added last, so it
        // is not part of what it signs.
        String queryStr = CommonUtils.concatParams(params) + MyApplication.signSecret;
        String sign = SignUtils.sign(queryStr);
        if (DataUtils.isNotEmpty(sign)) params.put("sign", sign.toUpperCase());
        ApiClient.getInstance().create(MyApplication.secureApiUrl).request(params)
                .build().enqueue(new SmsCodeCallback(this));
    }

    /**
     * 发送验证码倒计时
     */
    final void startCodeCountdown() {
        // A new timer is made on every call. configure gives it the code text view, a disabled and
        // an enabled image, and two colours.
        CountDownTextTimer timeCount = new CountDownTextTimer();
        timeCount.configure(context, loginCodeText,
                R.mipmap.code_btn_disabled, R.mipmap.code_btn_enabled,
                R.color.text_blue, R.color.font_gray);
        timeCount.start();// 开始
    }

    @OnClick(R.id.login_btnok)
    public void loginBtnokOnClick() {
        String phone = loginTelEdit.getText().toString().trim();
        String code = loginCodeEdit.getText().toString().trim();
        // The phone is checked before the code, so each click shows at most one toast.
        if (DataUtils.isEmpty(phone)) {
            CommonUtils.showToast(context, "请输入手机号");
        } else if (DataUtils.isEmpty(code)) {
            CommonUtils.showToast(context, "请输入验证码");
        } else {
            // A cached token in prefs wins. Otherwise the push registration id is fetched and
            // cached only when non-empty, so an empty id is fetched again on the next attempt.
            if (DataUtils.isNotEmpty(SharedPrefsUtils.getString("devicetokeninfo"))) {
                deviceToken = SharedPrefsUtils.getString("devicetokeninfo");
            } else {
                deviceToken = PushAgent.getInstance(context).getRegistrationId();
                if (DataUtils.isNotEmpty(deviceToken))
                    SharedPrefsUtils.putString("devicetokeninfo", deviceToken);
            }
            Log.i("myCountInfoTask", "设备号登录：" + deviceToken);
            // Login proceeds even when no token could be found.
            login(phone, code, deviceToken);
        }
    }


    /**
     * Builds the signed User.checkLogin request. token and phone are also handed to the callback
     * together with this fragment.
     */
    private void login(String phone, String code, String token) {
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        String tmDevice = telephonyManager.getDeviceId();
        //1.组合参数
        TreeMap<String, String> params = new TreeMap<>();
        params.put("service", "User.checkLogin");
        params.put("phone", phone);
        params.put("code", code);
        params.put("token", token);
        params.put("model", "android");
        params.put("product_id", "" + MyApplication.productId);
        params.put("channel_id", "" + MyApplication.channelId);
        params.put("device_id", "" + tmDevice);
        String queryStr = CommonUtils.concatParams(params) + MyApplication.signSecret;
        String sign = SignUtils.sign(queryStr);
        if (DataUtils.isNotEmpty(sign)) params.put("sign", sign.toUpperCase());
        ApiClient.getInstance().create(MyApplication.secureApiUrl).request(params)
                .build().enqueue(new LoginSuccessCallback(this, token, phone));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host does not implement LoginResultListener.
        listener = (LoginResultListener) context;
    }
}
