package com.tencent.imsdk.v2;

/**
 * Replacement for the Tencent IM SDK's entry point (the SDK is native and no registry serves the
 * version the app uses). It works inside one process: a user logs in by ID, and the message
 * manager delivers what one user sends to the listeners another user added while logged in.
 */
public class V2TIMManager {

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();

    private String loginUser;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        loginUser = userID;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The ID of the user logged in, or null. */
    public String getLoginUser() {
        return loginUser;
    }
}
