package com.mm.michat.common.share.interfaces;

/** Kinds of content a share carries. */
public interface ContentType {
    int WEBPAG = 3;
}
