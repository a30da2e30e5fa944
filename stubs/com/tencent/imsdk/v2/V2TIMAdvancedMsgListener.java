package com.tencent.imsdk.v2;

/** Replacement for the Tencent IM SDK's listener for messages received (no registry serves the version the app uses). */
public abstract class V2TIMAdvancedMsgListener {

    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
