package unnamed;

import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.util.HashMap;

/**
 * Told what happens in the live room the live screen has logged in to: the login result (as host
 * or audience), messages, user changes, publishing state and the connection's state.
 */
public interface RoomCallback {

    void onAnchorLoginSuccess(int errorCode, ZegoStreamInfo[] streams);

    void onAnchorLoginFailed(int errorCode, ZegoStreamInfo[] streams);

    void onAudienceLoginSuccess(int errorCode, ZegoStreamInfo[] streams);

    void onAudienceLoginFailed(int errorCode, ZegoStreamInfo[] streams);

    void onRecvRoomMessage(String roomId, ZegoRoomMessage[] messages);

    void onRecvBigRoomMessage(String roomId, ZegoBigRoomMessage[] messages);

    void onUserUpdate(ZegoUserState[] userStates, int updateType);

    void onPublishStateUpdate(int stateCode, String streamId, HashMap<String, Object> streamInfo);

    void onDisconnect(int errorCode, String roomId);

    void onKickOut(int reason, String roomId);

    void onReconnect(int errorCode, String roomId);

    void onTempBroken(int errorCode, String roomId);
}
