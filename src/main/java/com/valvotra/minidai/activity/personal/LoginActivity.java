/*
 * Logs a user in by phone number and SMS code. Tapping the code text calls sendSmsCode, which
 * sends a signed Sms.sendSms request of type login to LoginRequestCallback. startCountdown, which
 * is package-private, turns the same text into a countdown. The login button checks both inputs
 * and resolves a push token, first from preferences and otherwise from PushAgent, storing it when
 * found. It then sends a signed User.checkLogin request, and LoginResultCallback receives the
 * token and phone number. Both requests sort their fields in a TreeMap and sign them with the app
 * secret in the same way.
 */
package com.valvotra.minidai.activity.personal;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.umeng.message.PushAgent;
import com.valvotra.minidai.R;
import com.valvotra.minidai.appcache.SharedPrefsUtils;
import com.valvotra.minidai.dialog.LoadingDialog;
import com.valvotra.minidai.base.BaseActivity;
import com.valvotra.minidai.http.ApiClient;
import com.valvotra.minidai.http.api.ApiService;
import com.valvotra.minidai.myview.CountDownTextTimer;
import com.valvotra.minidai.utils.CommonUtils;
import com.valvotra.minidai.utils.DataUtils;
import com.valvotra.minidai.utils.MyApplication;
import com.valvotra.minidai.utils.SignUtils;

import java.util.TreeMap;

/**
 * 登陆页面
 */
public class LoginActivity extends BaseActivity {


    @Bind(R.id.login_code_edit)
    EditText loginCodeEdit;
    @Bind(R.id.login_code_text)
    TextView loginCodeText;
    @Bind(R.id.login_tel_edit)
    EditText loginTelEdit;
    @Bind(R.id.mytitlevaltx)
    TextView myactionTitle;
    /**
     * Set in initViews, and used by every toast and by the timer and PushAgent calls below.
     */
    Context context;
    LoadingDialog dialogHelper;//弹框加载
    /**
     * Overwritten on each valid login tap, then passed straight on to login and its callback.
     */
    private String deviceToken;

    /**
     * 当前页面关闭
     */
    @OnClick(R.id.closemyaction)
    public void closemyAcy() {
        finish();
        CommonUtils.applyExitAnimation(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        context = LoginActivity.this;
        myactionTitle.setText("登录");
    }

    @Override
    protected void initData() {

    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.login_code_text)
    public void btncodeOnClick() {
        // Trimming means an input of only spaces counts as empty and shows the phone prompt
        // instead of sending a request.
        String phoneNumber = loginTelEdit.getText().toString().trim();
        if (DataUtils.isEmpty(phoneNumber)) {
            CommonUtils.showToast(context, "请输入手机号");
        } else {
            sendSmsCode(phoneNumber);
        }
    }

    /**
     * 发送短信验证码
     * @param phoneNumber 用户手机号
     */
    private void sendSmsCode(String phoneNumber) {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        //获取手机唯一标识
        String deviceId = tm.getDeviceId();
        TreeMap<String,String> parame=new TreeMap<>();
        parame.put("service","Sms.sendSms");
        // The type field tells the SMS service which flow the code is for.
        parame.put("type","login");//发送类型
        parame.put("phone", ""+phoneNumber);//手机号码
        parame.put("product_id", ""+MyApplication.productId);//产品id
        parame.put("channel_id", ""+MyApplication.channelId);//渠道来源
        parame.put("device_id", ""+deviceId);//设备唯一标识
        //签名
        String tempParames= CommonUtils.concatParams(parame);
        String securStr = SignUtils.sign(tempParames+MyApplication.signSecret);//签名字符串
        if (DataUtils.isNotEmpty(securStr)) {
            String sign = securStr.toUpperCase();
            //签名sign
            parame.put("sign", "" + sign);
        }
        ApiService apiService= ApiClient.getInstance().create(MyApplication.secureApiUrl);
        // The request runs asynchronously, and LoginRequestCallback gets this activity so it can
        // react to the result, for example by calling startCountdown.
        apiService.request(parame).build().enqueue(new LoginRequestCallback(this));
    }

    /**
     * 验证码点击后状态切换
     */
    final void startCountdown() {
        // The timer drives loginCodeText, the same view that requests the code, using the two
        // image resources and two colour resources passed to configure.
        CountDownTextTimer countDownTimer = new CountDownTextTimer();
        countDownTimer.configure(context, loginCodeText, R.mipmap.code_btn_disabled, R.mipmap.code_btn_enabled, R.color.text_blue, R.color.font_gray);
        countDownTimer.start();
    }

    /**
     * 点击登录
     */
    @OnClick(R.id.login_btn_ok)
    public void loginBtnokOnClick() {
        String phoneNumber = loginTelEdit.getText().toString().trim();
        String codeVal = loginCodeEdit.getText().toString().trim();
        if (DataUtils.isEmpty(phoneNumber)) {
            CommonUtils.showToast(context, "请输入手机号");
        } else if (DataUtils.isEmpty(codeVal)) {
            CommonUtils.showToast(context, "请输入验证码");
        } else {
            // A stored token always wins. Otherwise the PushAgent registration id is used and
            // stored only when it is not empty, so an empty id is fetched again on the next tap
            // and is never cached.
            if (DataUtils.isNotEmpty(SharedPrefsUtils.getString("devicetokeninfo"))) {
                deviceToken = SharedPrefsUtils.getString("devicetokeninfo");
            } else {
                deviceToken = PushAgent.getInstance(context).getRegistrationId();
                if (DataUtils.isNotEmpty(deviceToken)) {
                    SharedPrefsUtils.putString("devicetokeninfo", deviceToken);
                }
            }
            Log.i("myCountInfoTask","设备号登录："+deviceToken);
            login(phoneNumber,codeVal,deviceToken);
        }
    }

    /**
     * 登录
     * @param phoneNumber 手机号
     * @param codeVal 验证码
     * @param deviceToken 设备号
     */
    private void login(String phoneNumber, String codeVal, String deviceToken) {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        //获取手机唯一标识
        String deviceId = tm.getDeviceId();
        TreeMap<String,String> parame=new TreeMap<>();
        parame.put("service","User.checkLogin");
        parame.put("phone",phoneNumber);//手机号码
        parame.put("code",codeVal);//验证码
        // Unlike the other entries, phone, code and token go into the map without the empty-string
        // prefix, so their values are put exactly as passed in.
        parame.put("token",deviceToken);//推送token
        parame.put("model","android");
        parame.put("product_id", ""+MyApplication.productId);//产品ID
        parame.put("channel_id", ""+MyApplication.channelId);//渠道来源
        parame.put("device_id", ""+deviceId);//设备唯一标识
        //只记录参数名，不记录验证码等参数值
        Log.i("myCountInfoTask","登录参数："+parame.keySet());
        String tempParames= CommonUtils.concatParams(parame);
        String securStr = SignUtils.sign(tempParames+MyApplication.signSecret);//签名字符串
        if (DataUtils.isNotEmpty(securStr)) {
            String sign = securStr.toUpperCase();
            //签名sign
            parame.put("sign", "" + sign);
        }
        ApiService apiService= ApiClient.getInstance().create(MyApplication.secureApiUrl);
        // The callback is given the token and phone number it may need after a successful login,
        // since this method does not keep them.
        apiService.request(parame).build().enqueue(new LoginResultCallback(this,deviceToken,phoneNumber));
    }
}
