package com.tencent.imsdk.v2;

/**
 * Replacement for the Tencent IM SDK's entry point (the SDK is native and no registry serves the
 * version the app uses). A user logs in by ID and signature (the password the app's server knows
 * the user by); the message manager sends and fetches the user's messages through the app's
 * server (the stand-in in stubs/server), at the address in the api.host system property.
 */
public class V2TIMManager {

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();

    private String loginUser;
    private String userSig;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        loginUser = userID;
        this.userSig = userSig;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        userSig = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The ID of the user logged in, or null. */
    public String getLoginUser() {
        return loginUser;
    }

    String getUserSig() {
        return userSig;
    }
}
