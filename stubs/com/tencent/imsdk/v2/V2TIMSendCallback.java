package com.tencent.imsdk.v2;

/** Replacement for the Tencent IM SDK's callback of a message sent (no registry serves the version the app uses). */
public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {

    void onProgress(int progress);
}
