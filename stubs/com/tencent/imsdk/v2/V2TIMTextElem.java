package com.tencent.imsdk.v2;

/** Replacement for the Tencent IM SDK's text of a message (no registry serves the version the app uses). */
public class V2TIMTextElem {

    private final String text;

    V2TIMTextElem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
