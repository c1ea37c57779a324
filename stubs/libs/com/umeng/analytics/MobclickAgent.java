/*
 * Stand-in for Umeng analytics' MobclickAgent: the two switches the app sets are kept.
 */
package com.umeng.analytics;

public class MobclickAgent {
    private static boolean activityDurationTrack = true;
    private static boolean catchUncaughtExceptions = true;

    public static void openActivityDurationTrack(boolean open) {
        activityDurationTrack = open;
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
        catchUncaughtExceptions = enabled;
    }
}
