/*
 * Stand-in for Umeng push's UmengNotificationClickHandler: the app subclasses it and is handed
 * each clicked message whose action is the app's own. The base does nothing with it.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
