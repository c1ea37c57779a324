/*
 * Stand-in for Umeng push's UTrack, which reports message clicks and dismissals to the push
 * server's statistics; here each report is written to the log.
 */
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UTrack {
    private static final String TAG = "UTrack";

    private static UTrack instance;

    private final Context context;
    private boolean clearPrevMessage;

    private UTrack(Context context) {
        this.context = context;
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Whether a new message replaces the one shown before it.
     */
    public void setClearPrevMessage(boolean clearPrevMessage) {
        this.clearPrevMessage = clearPrevMessage;
    }

    public void trackMsgClick(UMessage msg) {
        Log.i(TAG, "message clicked: " + msg.getRaw().optString("msg_id") + " " + msg.title);
    }

    public void trackMsgDismissed(UMessage msg) {
        Log.i(TAG, "message dismissed: " + msg.getRaw().optString("msg_id") + " " + msg.title
                + (clearPrevMessage ? " (replaced)" : ""));
    }
}
