package com.tencent.imsdk.v2;

/** Replacement for the Tencent IM SDK's result callback (no registry serves the version the app uses). */
public interface V2TIMCallback {

    void onSuccess();

    void onError(int code, String desc);
}
