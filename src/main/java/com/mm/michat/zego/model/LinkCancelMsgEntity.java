package com.mm.michat.zego.model;

/** A cancelled mic link in a live room. */
public class LinkCancelMsgEntity {
}
