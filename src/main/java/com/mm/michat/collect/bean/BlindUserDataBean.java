/*
 * Holds one mute flag, which stays false until setMute(true) is called.
 */
package com.mm.michat.collect.bean;

public class BlindUserDataBean {
    private boolean isMute;

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }
}
