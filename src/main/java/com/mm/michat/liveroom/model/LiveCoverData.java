package com.mm.michat.liveroom.model;

/** The cover of the live room being opened. */
public class LiveCoverData {
}
