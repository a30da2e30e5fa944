package com.faceunity.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.faceunity.nama.FURenderer;

/**
 * Stand-in for FaceUnity's beauty control panel (the SDK is native and no registry serves it): an
 * empty FrameLayout that is tied to a renderer and can hide its effects row.
 */
public class MyBeautyControlView extends FrameLayout {

    private FURenderer renderer;

    public MyBeautyControlView(Context context) {
        super(context);
    }

    public MyBeautyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFaceBeautyManager(FURenderer renderer) {
        this.renderer = renderer;
    }

    /** Hides the effects row; this panel has no rows, so nothing changes on screen. */
    public void setEffectsItemHide() {
    }
}
