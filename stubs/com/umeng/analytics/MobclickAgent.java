package com.umeng.analytics;

import android.util.Log;

/**
 * Stand-in for Umeng analytics, which no registry serves: events go to the Android log.
 */
public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void onProfileSignIn(String userId) {
        Log.i(TAG, "signIn " + userId);
    }

    public static void onProfileSignIn(String provider, String userId) {
        Log.i(TAG, "signIn " + provider + " " + userId);
    }
}
