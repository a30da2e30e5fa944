package com.zego.zegoliveroom.callback.im;

/** Stand-in for the Zego SDK's sent big-room-message callback (no registry serves the SDK). */
public interface IZegoBigRoomMessageCallback {

    void onSendBigRoomMessage(int errorCode, String roomID, String messageID);
}
