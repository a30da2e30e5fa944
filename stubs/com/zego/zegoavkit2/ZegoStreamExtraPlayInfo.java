package com.zego.zegoavkit2;

/** Stand-in for the Zego SDK's extra play options: parameters and CDN URLs (no registry serves the SDK). */
public class ZegoStreamExtraPlayInfo {

    public String params;
    public String[] rtmpUrls;
}
