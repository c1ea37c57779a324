package com.valvotra.minidai.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.valvotra.minidai.R;
import com.valvotra.minidai.appcache.SharedPrefsUtils;
import com.valvotra.minidai.base.HomeBaseActivity;
import com.valvotra.minidai.fragment.HomepageFragment;
import com.valvotra.minidai.fragment.LoginFragment;
import com.valvotra.minidai.fragment.LoginResultListener;
import com.valvotra.minidai.fragment.PersonalFragment;
import com.valvotra.minidai.fragment.XinyongkaFragment;
import com.valvotra.minidai.http.ApiClient;
import com.valvotra.minidai.myview.BadgeViewNo;
import com.valvotra.minidai.utils.CommonUtils;
import com.valvotra.minidai.utils.DataUtils;
import com.valvotra.minidai.utils.MyApplication;

import java.util.TreeMap;

public class HomeMainActivity extends HomeBaseActivity implements LoginResultListener{
    @Bind(R.id.main_homepag_rabtn)
    RadioButton mainHomepagRabtn;
    @Bind(R.id.main_personal_rabtn)
    RadioButton mainPersonalRabtn;
    @Bind(R.id.main_xyk_rabtn)
    RadioButton mainXykRabtn;
    private Context context;

    private BroadcastReceiver actionReceiver;
    HomepageFragment homepageFragment;
    private PersonalFragment personalFragment;
    private XinyongkaFragment creditCardFragment;
    /**
     * Static, so these are shared by every instance of the activity and outlive it.
     */
    public static FragmentManager fragmentManager;
    public static Fragment currentFragment;
    LoginFragment loginFragment;
    private PushAgent pushAgent;

    String updateReasons = "";
    String updateFlag = "";
    BadgeViewNo badgeView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initActivity() {
        // context must be set before the badge, push agent and receiver use it.
        context = this;
        badgeView = new BadgeViewNo(context,mainPersonalRabtn);
        setupPushAgent();
        // showHomepage and switchFragment rely on fragmentManager being assigned here.
        fragmentManager = getSupportFragmentManager();
        // channelId is set before either request, since both send it; a missing meta-data value is
        // concatenated as the text "null".
        MyApplication.channelId = DataUtils.channelIdFor(DataUtils.getMetaData("UMENG_CHANNEL",context)+"");
        Log.i("myCountInfoTask","新八借友盟渠道号："+ DataUtils.getMetaData("UMENG_CHANNEL",context));
        Log.i("myCountInfoTask","新八借渠道号对应的channelid："+ MyApplication.channelId);
        //判断是否已经登录了账户，已登录的话实时拉取消息数目
        if ( DataUtils.isNotEmpty(SharedPrefsUtils.getString("userid"))){
            requestUnreadMessageCount();
        }
        //请求信用卡和apk更新配置信息
        requestCardAndUpdateInfo();

    }

    /**
     * 友盟消息推送代码
     */
    private void setupPushAgent() {
        pushAgent = PushAgent.getInstance(context);
        pushAgent.onAppStart();
        pushAgent.setDebugMode(false);
        pushAgent.setNoDisturbMode(0, 0, 0, 0);
        pushAgent.setNotificationPlaySound(0);//系统声音
        pushAgent.setNotificationPlayLights(0);//指示灯
        pushAgent.setNotificationPlayVibrate(0);//振动
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setCatchUncaughtExceptions(false);

        // Concatenating with "" turns a null value into the text "null" before the emptiness
        // check.
        String devicetoken = SharedPrefsUtils.getString("devicetokeninfo") + "";
        if (DataUtils.isEmpty(devicetoken)){
            String device_token = pushAgent.getRegistrationId() + "";
            if (DataUtils.isNotEmpty(device_token)){
                SharedPrefsUtils.putString("devicetokeninfo",device_token + "");
            }
        }
    }

    @Override
    protected void initComponents() {
        showHomepage();
        registerActionReceiver();
    }

    //第一个Fragment是首页
    public void showHomepage() {
        mainHomepagRabtn.setChecked(true);
        homepageFragment = new HomepageFragment();
        // Added directly with no hide step, since no fragment is current yet.
        fragmentManager.beginTransaction().add(R.id.main_fragment, homepageFragment).commit();
        currentFragment = homepageFragment;
    }

    @OnClick(R.id.main_homepag_rabtn)
    public void mainhomeOnClick() {
        if (homepageFragment == null) {
            homepageFragment = new HomepageFragment();
        }
        switchFragment(homepageFragment);
    }

    @OnClick(R.id.main_xyk_rabtn)
    public void mainxinyongkaOnClick() {
            if (creditCardFragment == null) {
                creditCardFragment = new XinyongkaFragment();
            }
            switchFragment(creditCardFragment);
    }

    /**
     * 点击个人中心的点击事件
     */
    @OnClick(R.id.main_personal_rabtn)
    public void mainpersonalOnClick() {
        // A new LoginFragment is built on every tap while logged out; the personal fragment is
        // created once and reused.
        if (DataUtils.isEmpty(SharedPrefsUtils.getString("userid"))){
            loginFragment = new LoginFragment();
            switchFragment(loginFragment);
        }else{
            if (personalFragment == null) {
                personalFragment = new PersonalFragment();
            }
            switchFragment(personalFragment);
        }
    }

    /**
     * 切换Fragment
     */
    public void switchFragment(Fragment fragment) {
        // Switching to the fragment that is already current does nothing.
        if (currentFragment != fragment) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (!fragment.isAdded()) {
                fragmentTransaction.hide(currentFragment)
                        .add(R.id.main_fragment, fragment)
                        .commitAllowingStateLoss();
            } else {
                fragmentTransaction
                        .hide(currentFragment)
                        .show(fragment)
                        .commitAllowingStateLoss();
            }
            // Both branches hide the current fragment via hide(currentFragment) before updating
            // currentFragment.
            currentFragment = fragment;
        }
    }

    @Override
    public void onResult(String result) {
        // Always replaces any cached PersonalFragment, so the tab shows a new instance after
        // login.
        personalFragment = new PersonalFragment();
        switchFragment(personalFragment);
        Log.i("myCountInfoTask","Homeactivity:"+result);

    }

    public void registerActionReceiver() {
        IntentFilter filter = new IntentFilter();
        // These action strings must match the ones HomeActionReceiver compares against.
        filter.addAction("action.setupnologin.back");
        filter.addAction("action.setupnologin.backtwo");
        filter.addAction("action.setpersonal.hongdian");//设置我的里面的消息红点
        actionReceiver = new HomeActionReceiver(this);
        context.registerReceiver(actionReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters on the same context used in registerActionReceiver.
        if ( actionReceiver != null) {
            context.unregisterReceiver(actionReceiver);
        }
    }

    /**
     * Created during construction with the no-argument Handler constructor, so it runs on the
     * constructing thread's looper.
     */
    Handler homeHandler = new HomeMessageHandler(this);

    /**
     * 请求信用卡以及更新的接口
     */
    private void requestCardAndUpdateInfo() {
        // TreeMap keeps keys sorted, so the concatenated string fed to the digest has a fixed
        // order.
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("service", "Others.android_display");
        params.put("product_id", MyApplication.productId + "");
        params.put("channel_id", MyApplication.channelId + "");
        params.put("version", CommonUtils.getVersionName(context) + "");
        Log.i("myCountInfoTask","信用卡以及更新接口map："+params);
        String sign = com.valvotra.minidai.utils.SignUtils.sign(CommonUtils.concatParams(params) + MyApplication.signSecret);
        if (DataUtils.isNotEmpty(sign)) {
            // sign is added after digesting, so it is never part of its own input.
            params.put("sign", sign.toUpperCase());
        }
        ApiClient.getInstance().create(MyApplication.secureApiUrl)
                .request(params)
                .build()
                .enqueue(new CreditCardInfoCallback(this));
    }

    void showUpdateDialog(String reasons, String downloadUrl) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_version_update, null);
        TextView versionView = (TextView) contentView.findViewById(R.id.dialog_version_name);
        RadioButton updateOk = (RadioButton) contentView.findViewById(R.id.dialog_version_ok);
        RadioButton updateNo = (RadioButton) contentView.findViewById(R.id.dialog_version_no);
        contentView.findViewById(R.id.dialog_version_sure);
        updateOk.setChecked(true);
        versionView.setText(reasons);
        Dialog dialog = CommonUtils.createDialog(contentView, context, R.style.VersionUpdateDialog);
        // Neither outside taps nor cancel close the dialog; key events go to BackKeyListener, and
        // the buttons handle the rest.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new BackKeyListener(this));
        dialog.show();
        updateOk.setOnClickListener(new PushConfirmListener(this,downloadUrl));
        updateNo.setOnClickListener(new DismissDialogClickListener(this, dialog));
    }

    /**
     * 请求消息计数的接口
     */
    private void requestUnreadMessageCount() {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("service", "User.isReadMessage");
        params.put("user_id",  SharedPrefsUtils.getString("userid") + "");
        params.put("product_id", MyApplication.productId + "");
        params.put("channel_id", MyApplication.channelId + "");
        Log.i("myCountInfoTask","个人中心首页的参数map:"+params);
        String sign = com.valvotra.minidai.utils.SignUtils.sign(CommonUtils.concatParams(params) + MyApplication.signSecret);
        if (DataUtils.isNotEmpty(sign)) {
            params.put("sign", sign.toUpperCase());
        }
        ApiClient.getInstance().create(MyApplication.secureApiUrl)
                .request(params)
                .build()
                .enqueue(new UnreadCountCallback(this));
    }

}
