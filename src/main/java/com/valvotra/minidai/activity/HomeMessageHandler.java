package com.valvotra.minidai.activity;

import android.os.Handler;
import android.os.Message;

import com.valvotra.minidai.fragment.HomepageFragment;
import com.valvotra.minidai.fragment.LoginFragment;

//主页面消息的handler
class HomeMessageHandler extends Handler {
    final HomeMainActivity activity;

    HomeMessageHandler(HomeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // These codes must match the ones HomeActionReceiver sends; any other code is ignored.
        switch (msg.what) {
            case 650021:
                //回退主页
                activity.mainPersonalRabtn.setChecked(false);
                activity.mainHomepagRabtn.setChecked(true);
                if (activity.homepageFragment == null) {
                    activity.homepageFragment = new HomepageFragment();
                }
                activity.switchFragment(activity.homepageFragment);
                break;
            case 5568230:
                //个人中心小红点
                int msgnumber = msg.arg1;
                // A count of zero or less hides the badge.
                if (msgnumber > 0) {
                    activity.badgeView.setTextSize(9);//设置徽章字号
                    activity.badgeView.setText(msgnumber + "");
                    activity.badgeView.setBadgePosition(6);
                    activity.badgeView.show();

                } else {
                    activity.badgeView.hide();
                }
                break;
            case 788561:
                //回退我的登录界面
                activity.mainPersonalRabtn.setChecked(true);
                // A new LoginFragment each time, never reused.
                activity.loginFragment = new LoginFragment();
                activity.switchFragment(activity.loginFragment);
                break;
        }
    }
}
