package com.zego.zegoliveroom.callback.im;

/** Stand-in for the Zego SDK's sent-message callback (no registry serves the SDK). */
public interface IZegoRoomMessageCallback {

    void onSendRoomMessage(int errorCode, String roomID, long messageID);
}
