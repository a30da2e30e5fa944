package com.tencent.imsdk.v2;

/**
 * Replacement for the Tencent IM SDK's custom data of a message (no registry serves the version
 * the app uses): the data and the short description that stands for it in lists ("[礼物消息]").
 */
public class V2TIMCustomElem {

    private final byte[] data;
    private final String description;

    V2TIMCustomElem(byte[] data, String description) {
        this.data = data;
        this.description = description;
    }

    public byte[] getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }
}
