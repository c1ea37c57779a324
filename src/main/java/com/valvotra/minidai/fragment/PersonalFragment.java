/*
 * Personal-centre screen. On every resume it shows the stored phone number and requests the
 * unread-message status, and its menu rows open other screens. The message and feedback entries
 * check for a stored user id and open login instead when none is saved; FAQ and settings open
 * directly. The status request uses the same sorted, secret-appended signing as the other screens
 * and hands its result to PersonalStatusCallback.
 */
package com.valvotra.minidai.fragment;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valvotra.minidai.R;
import com.valvotra.minidai.activity.personal.FeedBackActivity;
import com.valvotra.minidai.activity.personal.LoginActivity;
import com.valvotra.minidai.activity.personal.MyMessageActivity;
import com.valvotra.minidai.activity.personal.QuestionMsgActivity;
import com.valvotra.minidai.activity.personal.SetUpActivity;
import com.valvotra.minidai.appcache.SharedPrefsUtils;
import com.valvotra.minidai.base.BaseFragment;
import com.valvotra.minidai.http.ApiClient;
import com.valvotra.minidai.utils.CommonUtils;
import com.valvotra.minidai.utils.DataUtils;
import com.valvotra.minidai.utils.MyApplication;
import com.valvotra.minidai.utils.SignUtils;

import java.util.TreeMap;

/**
 * 个人中心
 */
public class PersonalFragment extends BaseFragment {

    @Bind(R.id.personal_phone)
    TextView personalPhone;
    @Bind(R.id.personal_hd_img)
    TextView personalHdImg;

    Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void initViews() {
        context = getActivity();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        // Runs each time the fragment returns to the foreground, so a phone number saved while
        // another screen was open appears on return.
        super.onResume();
        // When no phone is stored, whatever text the view already holds stays.
        if (DataUtils.isNotEmpty(SharedPrefsUtils.getString("userphones")))
            personalPhone.setText("" + SharedPrefsUtils.getString("userphones"));
        loadReadStatus();
    }

    @OnClick(R.id.personal_frame1)
    public void gotoMyMessageOnClick() {
        // Goes through the CommonUtils helper, while the other three entries call startActivity
        // and then applyEnterAnimation.
        if (DataUtils.isEmpty(SharedPrefsUtils.getString("userid"))) {
            CommonUtils.startActivityWithOptions(getActivity(), LoginActivity.class, false);
        } else {
            CommonUtils.startActivityWithOptions(getActivity(), MyMessageActivity.class, false);
        }
    }

    @OnClick(R.id.yjfk)
    public void yjfkOnClick() {
        if (DataUtils.isEmpty(SharedPrefsUtils.getString("userid"))) {
            this.startActivity(new Intent(context, LoginActivity.class));
        } else {
            this.startActivity(new Intent(context, FeedBackActivity.class));
        }
        // Runs after either branch, so login and feedback open with the same enter animation.
        CommonUtils.applyEnterAnimation(getActivity());
    }

    @OnClick(R.id.cjwt)
    public void cjwtOnClick() {
        startActivity(new Intent(context, QuestionMsgActivity.class));
        CommonUtils.applyEnterAnimation(getActivity());
    }

    @OnClick(R.id.sezhi)
    public void sehzhiOnClick() {
        startActivity(new Intent(context, SetUpActivity.class));
        CommonUtils.applyEnterAnimation(getActivity());
    }


    /**
     * 我的信息
     */
    private void loadReadStatus() {
        //1.组合参数
        TreeMap<String, String> params = new TreeMap<>();
        params.put("service", "User.isReadMessage");
        // Sent even when no user id is stored, in which case the value is built from whatever
        // getString returns.
        params.put("user_id", "" + SharedPrefsUtils.getString("userid"));
        params.put("product_id", "" + MyApplication.productId);
        params.put("channel_id", "" + MyApplication.channelId);
        // Logged before the signature is added, so the log shows only the unsigned parameters.
        Log.i("myCountInfoTask", "个人中心参数map:" + params);
        String queryStr = CommonUtils.concatParams(params) + MyApplication.signSecret;
        String sign = SignUtils.sign(queryStr);
        if (DataUtils.isNotEmpty(sign)) params.put("sign", sign.toUpperCase());
        ApiClient.getInstance().create(MyApplication.secureApiUrl).request(params)
                .build().enqueue(new PersonalStatusCallback(this));
    }


}
