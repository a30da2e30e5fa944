package com.zego.zegoavkit2.mixstream;

/** Stand-in for the Zego SDK's stream mix request: its inputs and output (no registry serves the SDK). */
public class ZegoCompleteMixStreamInfo {

    public ZegoMixStreamInfo[] inputStreamList;
    public String outputStreamId;
    public boolean outputIsUrl;
    public int outputWidth;
    public int outputHeight;
    public int outputFps;
    public int outputBitrate;
    public int outputBackgroundColor;
}
