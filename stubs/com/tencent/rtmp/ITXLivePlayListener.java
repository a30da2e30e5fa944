package com.tencent.rtmp;

import android.os.Bundle;

/**
 * Stand-in for the LiteAV player's event listener (the LiteAV SDK is native and no registry
 * serves it).
 */
public interface ITXLivePlayListener {

    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
