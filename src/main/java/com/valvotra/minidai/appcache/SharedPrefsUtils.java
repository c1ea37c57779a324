package com.valvotra.minidai.appcache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved key/value text (user id, phone, device token...). The constructor, run once by
 * the application, opens the store; the static methods use it from then on.
 */
public class SharedPrefsUtils {

    private static final String PREFS_NAME = "appcache";
    private static SharedPreferences preferences;

    public SharedPrefsUtils(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A key never stored gives "".
     */
    public static String getString(String key) {
        return preferences.getString(key, "");
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
