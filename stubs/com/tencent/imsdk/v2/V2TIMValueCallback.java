package com.tencent.imsdk.v2;

/** Replacement for the Tencent IM SDK's callback with a value (no registry serves the version the app uses). */
public interface V2TIMValueCallback<T> {

    void onSuccess(T value);

    void onError(int code, String desc);
}
