/*
 * Stand-in for Umeng push's PushAgent: one per process. register makes this install's device
 * token (random, made once and kept in SharedPreferences of its own, so it stays the same across
 * starts) and hands it to the callback; getRegistrationId returns it once made, "" before. The
 * notification settings are kept, and the click handler is kept for whoever delivers clicks.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.security.SecureRandom;

public class PushAgent {
    private static final String TAG = "PushAgent";
    private static final String PREFS_NAME = "umeng_push_agent";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String TOKEN_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final int TOKEN_LENGTH = 44;

    private static PushAgent instance;

    private final Context context;
    private boolean debugMode;
    private int noDisturbStartHour;
    private int noDisturbStartMinute;
    private int noDisturbEndHour;
    private int noDisturbEndMinute;
    private int notificationPlaySound;
    private int notificationPlayLights;
    private int notificationPlayVibrate;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Marks an app start for the push server's statistics; here it is only logged.
     */
    public void onAppStart() {
        Log.i(TAG, "app start");
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * Quiet hours from start to end; all zero means none.
     */
    public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
        this.noDisturbStartHour = startHour;
        this.noDisturbStartMinute = startMinute;
        this.noDisturbEndHour = endHour;
        this.noDisturbEndMinute = endMinute;
    }

    public void setNotificationPlaySound(int notificationPlaySound) {
        this.notificationPlaySound = notificationPlaySound;
    }

    public void setNotificationPlayLights(int notificationPlayLights) {
        this.notificationPlayLights = notificationPlayLights;
    }

    public void setNotificationPlayVibrate(int notificationPlayVibrate) {
        this.notificationPlayVibrate = notificationPlayVibrate;
    }

    /**
     * Hands this install's device token to the callback, making and keeping it the first time.
     */
    public void register(IUmengRegisterCallback callback) {
        String token;
        synchronized (this) {
            SharedPreferences prefs = prefs();
            token = prefs.getString(KEY_REGISTRATION_ID, "");
            if (token.length() == 0) {
                token = newToken();
                prefs.edit().putString(KEY_REGISTRATION_ID, token).commit();
            }
        }
        if (debugMode) {
            Log.d(TAG, "device token " + token);
        }
        callback.onSuccess(token);
    }

    /**
     * The device token once register has made it, otherwise "".
     */
    public synchronized String getRegistrationId() {
        return prefs().getString(KEY_REGISTRATION_ID, "");
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler notificationClickHandler) {
        this.notificationClickHandler = notificationClickHandler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String newToken() {
        SecureRandom random = new SecureRandom();
        StringBuilder token = new StringBuilder(TOKEN_LENGTH);
        for (int i = 0; i < TOKEN_LENGTH; i++) {
            token.append(TOKEN_CHARS.charAt(random.nextInt(TOKEN_CHARS.length())));
        }
        return token.toString();
    }
}
