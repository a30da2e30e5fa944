package com.tencent.tauth;

/**
 * Stand-in for the QQ open SDK's entry class (sign-in and share through QQ), which no registry
 * serves: it only records what the app tells it.
 */
public class Tencent {

    private static boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}
