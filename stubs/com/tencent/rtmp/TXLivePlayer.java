package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Stand-in for the LiteAV live/VOD player, a native decoder and renderer that no registry serves.
 * It takes the settings it is given and accepts a URL to play (startPlay returns 0, success), but
 * decodes nothing, so no play events follow.
 */
public class TXLivePlayer {

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
    }

    public void enableHardwareDecode(boolean enable) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setRenderMode(int mode) {
    }

    public void setConfig(TXLivePlayConfig config) {
    }

    public int startPlay(String playUrl, int playType) {
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        return 0;
    }

    public int seek(int seconds) {
        return 0;
    }

    public void pause() {
    }

    public void resume() {
    }
}
