package com.valvotra.minidai.umeng;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets the click and delete intents of the notifications MyNotificationService posts: "MSG" holds
 * the message's JSON text, "ACTION" is 10 for a click and 11 for a dismiss.
 */
public class NotificationBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra("MSG");
        int action = intent.getIntExtra("ACTION", -1);
        try {
            UMessage msg = new UMessage(new JSONObject(message));
            switch (action) {
                case 10:
                    UTrack.getInstance(context).trackMsgClick(msg);
                    // The click handler the application registered opens the screen the message
                    // names.
                    PushAgent.getInstance(context).getNotificationClickHandler()
                            .dealWithCustomAction(context, msg);
                    break;
                case 11:
                    UTrack.getInstance(context).trackMsgDismissed(msg);
                    break;
            }
            // The notification is gone either way, so the next message has no previous one to
            // report as dismissed.
            MyNotificationService.lastMessage = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
