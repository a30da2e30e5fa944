package com.mm.michat.collect.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.faceunity.nama.FURenderer;

/**
 * Base of the blind-date live room activities: on create it reads the start parameters, lays out
 * getLayoutId() and then runs initView, initListeners, initData and doBusiness in that order. It
 * also holds the beauty renderer and the hooks the room screen fills in.
 */
public abstract class AbsBaseLiveActivityK1 extends AppCompatActivity {

    /**
     * Whether the server runs the room on its old blind-date logic; set from the start-mic answer.
     */
    public static boolean isOldLogic;

    /** The FaceUnity beauty renderer the beauty panel drives. */
    public FURenderer faceRenderer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParams(savedInstanceState);
        setContentView(getLayoutId());
        initView(savedInstanceState);
        initListeners(savedInstanceState);
        initData(savedInstanceState);
        doBusiness(savedInstanceState);
    }

    public abstract int getLayoutId();

    /** Reads the intent extras; bundle is null on a fresh start. */
    public abstract void initParams(Bundle bundle);

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initListeners(Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);

    /** Starts the screen's work once its views are set up. */
    public void doBusiness(Bundle savedInstanceState) {
    }

    /** Starts this user's request to go on the mic; the room screen fills it in. */
    public void linkStart() {
    }

    /** Called when publishing starts in open (false) or private (true) mode. */
    public void switchLiveMode(boolean isPrivate) {
    }

    /** Called last when the room has been left and everything is released: the screen closes. */
    public void onRoomExited() {
        finish();
    }
}
