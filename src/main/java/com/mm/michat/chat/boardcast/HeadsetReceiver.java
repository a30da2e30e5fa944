package com.mm.michat.chat.boardcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mm.michat.common.base.GiftBaseActivity;

/**
 * Receives ACTION_HEADSET_PLUG and tells the screen whether a headset is plugged in (1) or not (0).
 */
public class HeadsetReceiver extends BroadcastReceiver {

    private final GiftBaseActivity activity;

    public HeadsetReceiver(GiftBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            activity.onHeadsetStateChanged(intent.getIntExtra("state", 0) == 1 ? 1 : 0);
        }
    }
}
