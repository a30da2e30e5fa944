package com.mm.michat.zego.model;

/** A link (mic connection) between two anchors: who invited and who was invited. */
public class AnchorLinkMsgEntity {
    private String invite;
    private String beInvite;

    public String getInvite() {
        return invite;
    }

    public String getBeInvite() {
        return beInvite;
    }
}
