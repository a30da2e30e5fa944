/*
 * Listens for a broadcast and, only while VideoCallState.isCalling is set, posts a
 * TakeTwoCloseEvent of type FORCE with a null first argument on the default EventBus; otherwise it
 * only logs.
 */
package com.mm.michat.liveroom.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.mm.michat.liveroom.constants.LiveConstants;

import org.greenrobot.eventbus.EventBus;

import unnamed.Logger;
import unnamed.TakeTwoCloseEvent;
import unnamed.VideoCallState;

public class LiveTakeTwoReceiver extends BroadcastReceiver {

    public String tag = LiveTakeTwoReceiver.class.getSimpleName();


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(tag, "receive msg");
        try{
            Logger.log(tag,"视频聊 关闭摄像头  广播");

            if(VideoCallState.isCalling){
                EventBus.getDefault().post(new TakeTwoCloseEvent(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.FORCE));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
