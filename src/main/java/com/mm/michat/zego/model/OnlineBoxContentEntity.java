package com.mm.michat.zego.model;

/** What a live room's online box holds. */
public class OnlineBoxContentEntity {
}
