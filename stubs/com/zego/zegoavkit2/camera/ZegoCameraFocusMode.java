package com.zego.zegoavkit2.camera;

/** Stand-in for the Zego SDK's camera focus modes (no registry serves the SDK). */
public final class ZegoCameraFocusMode {

    public static final int AUTO = 0;

    private ZegoCameraFocusMode() {
    }
}
