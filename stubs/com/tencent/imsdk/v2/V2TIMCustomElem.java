package com.tencent.imsdk.v2;

/** Replacement for the Tencent IM SDK's custom data of a message (no registry serves the version the app uses). */
public class V2TIMCustomElem {

    private final byte[] data;

    V2TIMCustomElem(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
