package com.mm.michat.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The background service that updates the live-room effects; the settings screen checks whether
 * it is running before asking for an update.
 */
public class LiveMountsService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
