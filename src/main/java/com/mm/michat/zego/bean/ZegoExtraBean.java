/*
 * Keeps three audio mute flags, each false until its setter is called. The getters and setters
 * only read and write their own field, with no link between the three, so muting one never changes
 * another.
 */
package com.mm.michat.zego.bean;

/**
 * 延伸功能Bean
 */

public class ZegoExtraBean {

    /**
     * 用户端是否打开静音
     */
    private boolean isUserMuteAudio = false;

    private boolean isGirlMuteAudio = false;

    /**
     * 主播端是否打开静音
     */
    private boolean isAnchorMuteAudio = false;

    public boolean isAnchorMuteAudio() {
        return isAnchorMuteAudio;
    }

    public boolean isGirlMuteAudio() {
        return isGirlMuteAudio;
    }

    public boolean isUserMuteAudio() {
        return isUserMuteAudio;
    }

    public void setAnchorMuteAudio(boolean anchorMuteAudio) {
        isAnchorMuteAudio = anchorMuteAudio;
    }

    public void setGirlMuteAudio(boolean girlMuteAudio) {
        isGirlMuteAudio = girlMuteAudio;
    }

    public void setUserMuteAudio(boolean userMuteAudio) {
        isUserMuteAudio = userMuteAudio;
    }
}
