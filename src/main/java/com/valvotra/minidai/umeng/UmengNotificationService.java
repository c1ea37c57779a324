package com.valvotra.minidai.umeng;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengMessageService;

/**
 * Receives each push message, whose JSON text comes in the "body" extra, and hands it to
 * MyNotificationService, which shows the notification.
 */
public class UmengNotificationService extends UmengMessageService {

    @Override
    public void onMessage(Context context, Intent intent) {
        String message = intent.getStringExtra("body");
        Intent notificationIntent = new Intent();
        notificationIntent.setClass(context, MyNotificationService.class);
        notificationIntent.putExtra("UmengMsg", message);
        context.startService(notificationIntent);
    }
}
