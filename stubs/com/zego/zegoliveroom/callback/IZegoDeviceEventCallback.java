package com.zego.zegoliveroom.callback;

/** Stand-in for the Zego SDK's device error callback (no registry serves the SDK). */
public interface IZegoDeviceEventCallback {

    void onDeviceError(String deviceName, int errorCode);
}
