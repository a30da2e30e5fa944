package com.zego.zegoliveroom.callback.im;

import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;

/** Stand-in for the Zego SDK's room message callback (no registry serves the SDK). */
public interface IZegoIMCallback {

    void onUserUpdate(ZegoUserState[] states, int updateType, String roomID);

    void onRecvRoomMessage(String roomID, ZegoRoomMessage[] messages);

    void onUpdateOnlineCount(String roomID, int count);

    void onRecvBigRoomMessage(String roomID, ZegoBigRoomMessage[] messages);
}
