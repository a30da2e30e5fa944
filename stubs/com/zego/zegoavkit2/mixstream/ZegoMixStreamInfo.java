package com.zego.zegoavkit2.mixstream;

/** Stand-in for the Zego SDK's one input of a stream mix, placed by its edges (no registry serves the SDK). */
public class ZegoMixStreamInfo {

    public String streamID;
    public int contentControl;
    public int left;
    public int top;
    public int right;
    public int bottom;
}
