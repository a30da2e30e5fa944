package com.zego.zegoliveroom.entity;

/** Stand-in for the Zego SDK's block of PCM audio mixed into a publish (no registry serves the SDK). */
public class AuxData {

    public byte[] dataBuf;
    public int channelCount;
    public int sampleRate;
}
