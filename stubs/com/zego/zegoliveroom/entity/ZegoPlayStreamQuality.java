package com.zego.zegoliveroom.entity;

/**
 * Stand-in for the Zego SDK's quality of a played stream (no registry serves the SDK): quality 0
 * (best) to 3 (worst), delays in ms, packet loss 0 to 255.
 */
public class ZegoPlayStreamQuality {

    public int quality;
    public int delay;
    public double videoBreakRate;
    public int peerToPeerDelay;
    public int rtt;
    public int peerToPeerPktLostRate;
}
