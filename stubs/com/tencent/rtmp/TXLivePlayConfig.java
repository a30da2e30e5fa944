package com.tencent.rtmp;

/**
 * Stand-in for the LiteAV player's configuration (the LiteAV SDK is native and no registry serves
 * it).
 */
public class TXLivePlayConfig {
}
