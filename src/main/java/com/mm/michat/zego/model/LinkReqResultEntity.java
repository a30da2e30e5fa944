package com.mm.michat.zego.model;

/** Posted with the answer to a link request: 1 accepted, 2 refused. */
public class LinkReqResultEntity {
    public final int result;

    public LinkReqResultEntity(int result) {
        this.result = result;
    }
}
