// Stand-in for Chartboost (an ad service, not rebuilt): it follows the activity's lifecycle and shows
// no ad, so it never takes the back press.
package com.chartboost.sdk;

import android.app.Activity;

public class Chartboost {
    public static String state;

    public static void onStart(Activity activity) {
        state = "started";
    }

    public static void onResume(Activity activity) {
        state = "resumed";
    }

    public static void onPause(Activity activity) {
        state = "paused";
    }

    public static void onStop(Activity activity) {
        state = "stopped";
    }

    public static void onDestroy(Activity activity) {
        state = "destroyed";
    }

    public static boolean onBackPressed() {
        return false;
    }
}
