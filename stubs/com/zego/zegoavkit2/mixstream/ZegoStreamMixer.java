package com.zego.zegoavkit2.mixstream;

/**
 * Stand-in for the Zego SDK's stream mixer, which asks Zego's servers to mix streams (no registry
 * serves the SDK): the request is accepted and nothing is mixed.
 */
public class ZegoStreamMixer {

    public boolean mixStream(ZegoCompleteMixStreamInfo info, int seq) {
        return true;
    }
}
