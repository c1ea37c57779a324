/*
 * Turns a pass-through push payload, delivered as a string extra, into one system notification
 * whose click and dismissal are sent as broadcasts to NotificationBroadcast. onStartCommand parses
 * the JSON into a UMessage and reports the previously shown message as dismissed through UTrack.
 * showNotification then cancels the app's existing notifications and posts the new one. The static
 * lastMessage is the only state kept across starts: it holds the message most recently shown, so
 * the next start can report it.
 */
package com.valvotra.minidai.umeng;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;
import com.valvotra.minidai.R;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理Umeng远程消息
 */
public class MyNotificationService extends Service {
    private static final String serviceClassName = UmengNotificationService.class.getName();
    /**
     * Static so it lasts across separate onStartCommand calls in the same process. It is null
     * until the first notification is shown, and while it is null no dismissal is reported.
     */
    public static UMessage lastMessage = null;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // A sticky restart after the process was killed brings no intent, and so no message.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // 获取服务端透传数据
        String rawString = intent.getStringExtra("UmengMsg");
        try {
            // A malformed payload throws JSONException here, which is caught below. In that case
            // nothing is shown and lastMessage keeps its old value.
            UMessage msg = new UMessage(new JSONObject(rawString));
            if (lastMessage != null) {
                // This runs before showNotification replaces lastMessage, so the message reported
                // as dismissed is the previous one, not msg.
                UTrack.getInstance(getApplicationContext()).setClearPrevMessage(true);
                // 将上一条消息标记为已忽略
                UTrack.getInstance(getApplicationContext()).trackMsgDismissed(lastMessage);
            }
            showNotification(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // 显示通知栏
    private void showNotification(UMessage msg) {
        // 状态栏显示元素
        int notifiId = new Random(System.nanoTime()).nextInt();
        lastMessage = msg;

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        manager.cancelAll(); // 新通知到来将老的干掉，避免重复

        Notification.Builder builder = new Notification.Builder(this);
        builder.setContentTitle(msg.title) // 标题
                .setContentText(msg.text) // 内容
                .setTicker(msg.ticker) // 通知首次出现在通知栏
                .setWhen(System.currentTimeMillis()) // 发送时间
                .setSmallIcon(R.mipmap.ic_notification)
                .setAutoCancel(true);
        // The built Notification's public deleteIntent and contentIntent fields are set directly
        // below, not through the builder.
        Notification notification = builder.getNotification();
        // 增加删除和点击回调
        PendingIntent contentIntent = createContentIntent(this, msg);
        PendingIntent deleteIntent = createDeleteIntent(this, msg);
        notification.deleteIntent = deleteIntent;
        notification.contentIntent = contentIntent;

        manager.notify(notifiId, notification);
    }

    // 点击通知栏上的通知回调
    public PendingIntent createContentIntent(Context context, UMessage msg) {
        Intent intent = new Intent();
        intent.setClass(context, NotificationBroadcast.class);
        // 用于区分点击还是删除
        intent.putExtra("MSG", msg.getRaw().toString());
        // A click carries ACTION 10 and a dismissal carries 11 (see createDeleteIntent). Both
        // carry the same raw message JSON.
        intent.putExtra("ACTION", 10);

        // The request code is the current time truncated to int. With FLAG_CANCEL_CURRENT, an
        // earlier matching PendingIntent is cancelled and replaced, so the extras always describe
        // this message.
        return PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    // 删除通知栏上的通知回调
    public PendingIntent createDeleteIntent(Context context, UMessage msg) {
        Intent intent = new Intent();
        intent.setClass(context, NotificationBroadcast.class);
        // 用于区分点击还是删除
        intent.putExtra("MSG", msg.getRaw().toString());
        intent.putExtra("ACTION", 11);

        // Adding 1 keeps this request code distinct from the content intent's, which is created in
        // the same or an earlier millisecond. Without it, the delete broadcast could cancel and
        // replace the click broadcast.
        return PendingIntent.getBroadcast(context, (int) (System.currentTimeMillis() + 1),
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }
}
