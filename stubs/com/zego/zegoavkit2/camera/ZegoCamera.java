package com.zego.zegoavkit2.camera;

/**
 * Stand-in for the Zego SDK's camera controls (no registry serves the SDK): there is no camera,
 * so focus requests are accepted and do nothing.
 */
public final class ZegoCamera {

    private ZegoCamera() {
    }

    public static boolean setCamFocusPoint(float x, float y, int channelIndex) {
        return true;
    }

    public static boolean setCamFocusMode(int mode, int channelIndex) {
        return true;
    }
}
