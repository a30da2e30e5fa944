package com.zego.zegoliveroom;

import android.os.Handler;
import android.os.Looper;

import com.zego.zegoavkit2.ZegoStreamExtraPlayInfo;
import com.zego.zegoliveroom.callback.IZegoDeviceEventCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoBigRoomMessageCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.callback.im.IZegoRoomMessageCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.HashMap;

/**
 * Stand-in for the Zego live-room SDK, a native streaming engine (camera, encoder, player and
 * Zego's room servers) that no registry serves. Every call succeeds and the callbacks the app
 * waits for come back on the main thread as Zego sends them: a login completes with code 0 and no
 * streams in the room, a publish or play reports state 0, a sent message reports code 0. No
 * media is captured, sent or drawn, and no other user's stream or message arrives.
 */
public class ZegoLiveRoom {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private IZegoLivePlayerCallback playerCallback;
    private IZegoLivePublisherCallback publisherCallback;
    private String roomId;
    private long messageSeq;

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        playerCallback = callback;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        publisherCallback = callback;
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
    }

    public void setZegoIMCallback(IZegoIMCallback callback) {
    }

    public void setZegoDeviceEventCallback(IZegoDeviceEventCallback callback) {
    }

    public void setRoomConfig(boolean audienceCreateRoom, boolean userStateUpdate) {
    }

    public boolean loginRoom(String roomID, int role, final IZegoLoginCompletionCallback callback) {
        roomId = roomID;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onLoginCompletion(0, new ZegoStreamInfo[0]);
            }
        });
        return true;
    }

    public boolean logoutRoom() {
        roomId = null;
        return true;
    }

    public boolean startPublishing(final String streamID, String title, int flag) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (publisherCallback != null) {
                    publisherCallback.onPublishStateUpdate(0, streamID, new HashMap<String, Object>());
                }
            }
        });
        return true;
    }

    public boolean stopPublishing() {
        return true;
    }

    public boolean startPlayingStream(String streamID, Object view) {
        return startPlayingStream(streamID, view, null);
    }

    public boolean startPlayingStream(final String streamID, Object view, ZegoStreamExtraPlayInfo info) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (playerCallback != null) {
                    playerCallback.onPlayStateUpdate(0, streamID);
                }
            }
        });
        return true;
    }

    public boolean stopPlayingStream(String streamID) {
        return true;
    }

    public boolean updatePlayView(String streamID, Object view) {
        return true;
    }

    public boolean setPreviewView(Object view) {
        return true;
    }

    public boolean startPreview() {
        return true;
    }

    public boolean stopPreview() {
        return true;
    }

    public boolean setPreviewViewMode(int mode) {
        return true;
    }

    public boolean setViewMode(int mode, String streamID) {
        return true;
    }

    public boolean setViewRotation(int rotation, String streamID) {
        return true;
    }

    public int setAppOrientation(int rotation) {
        return 0;
    }

    public boolean setAVConfig(ZegoAvConfig config) {
        return true;
    }

    public boolean setFrontCam(boolean front) {
        return true;
    }

    public boolean setVideoMirrorMode(int mode, int channelIndex) {
        return true;
    }

    public boolean enableCamera(boolean enable) {
        return true;
    }

    public boolean enableMic(boolean enable) {
        return true;
    }

    public int muteAudioPublish(boolean mute) {
        return 0;
    }

    public int muteVideoPublish(boolean mute) {
        return 0;
    }

    public void setCaptureVolume(int volume) {
    }

    public void setAudioChannelCount(int count) {
    }

    public void enableTrafficControl(int properties, boolean enable) {
    }

    public void pauseModule(int moduleType) {
    }

    public void resumeModule(int moduleType) {
    }

    public boolean sendRoomMessage(int type, int category, String content, final IZegoRoomMessageCallback callback) {
        final long messageId = ++messageSeq;
        final String room = roomId;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSendRoomMessage(0, room, messageId);
            }
        });
        return true;
    }

    public boolean sendBigRoomMessage(int type, int category, String content, final IZegoBigRoomMessageCallback callback) {
        final String messageId = String.valueOf(++messageSeq);
        final String room = roomId;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSendBigRoomMessage(0, room, messageId);
            }
        });
        return true;
    }
}
