package com.mm.michat.zego.bean;

/** A mount a user rides into a live room. */
public class TempMountsBean {
}
