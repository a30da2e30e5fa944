package com.faceunity.nama;

import android.content.Context;

/**
 * Stand-in for the FaceUnity beauty renderer, a native face-tracking renderer that no registry
 * serves: one instance per process that keeps the scene name it is given and applies no effect.
 */
public class FURenderer {

    private static FURenderer instance;

    private String userScene;

    private FURenderer() {
    }

    public static synchronized FURenderer getInstance(Context context) {
        if (instance == null) {
            instance = new FURenderer();
        }
        return instance;
    }

    public void setUserScene(String scene) {
        userScene = scene;
    }
}
