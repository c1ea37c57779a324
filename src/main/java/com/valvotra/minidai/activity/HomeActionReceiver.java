package com.valvotra.minidai.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

//广播
class HomeActionReceiver extends BroadcastReceiver {
    final HomeMainActivity activity;

    HomeActionReceiver(HomeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("action.setupnologin.back")) {
            try {
                Message msg = activity.homeHandler.obtainMessage();
                msg.what = 650021;//回退到首页
                activity.homeHandler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equals("action.setupnologin.backtwo")) {
            try {
                Message msg = activity.homeHandler.obtainMessage();
                msg.what = 788561;//回退到我的
                activity.homeHandler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equals("action.setpersonal.hongdian")) {
            try {
                // A missing "noread" extra counts as 0, which hides the badge.
                int requestresult = 0;
                if (intent != null) {
                    requestresult = intent.getIntExtra("noread",0);
                }
                Message msg = activity.homeHandler.obtainMessage();
                msg.what = 5568230;//我的里面点点信息
                msg.arg1 = requestresult;
                activity.homeHandler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
