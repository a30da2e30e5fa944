package com.zego.zegoliveroom.entity;

/** Stand-in for the Zego SDK's the quality of a published stream (no registry serves the SDK). */
public class ZegoPublishStreamQuality {
}
