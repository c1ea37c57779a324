/*
 * Receives the result of the Umeng device registration started by PushRegisterTask. On success, a
 * non-empty device token is stored in shared preferences under "devicetokeninfo". On failure, the
 * two strings from the SDK are only logged.
 */
package com.valvotra.minidai.utils;

import android.util.Log;

import com.umeng.message.IUmengRegisterCallback;
import com.valvotra.minidai.appcache.SharedPrefsUtils;

class PushRegisterCallback implements IUmengRegisterCallback {
     final PushRegisterTask registerTask;

    PushRegisterCallback(PushRegisterTask registerTask) {
        this.registerTask = registerTask;
    }

    @Override
    public void onSuccess(String deviceToken) {
        Log.i("myCountInfoTask", "注册成功设备号："+ deviceToken);

        // isNotEmpty also rejects the text "null", so such a token is never stored and any token
        // saved earlier is kept.
        if (DataUtils.isNotEmpty(deviceToken)) {
            SharedPrefsUtils.putString("devicetokeninfo", "" + deviceToken);
        }
    }

    @Override
    public void onFailure(String s, String s1) {
        Log.i("myCountInfoTask", "注册成功设备号失败："+s+"    s1:"+s1);
    }
}
