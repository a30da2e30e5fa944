package com.mm.michat.zego.model;

/** A cancelled mic link in a live room: it goes out as a link message whose action type says cancel. */
public class LinkCancelMsgEntity extends AnchorLinkMsgEntity {
}
