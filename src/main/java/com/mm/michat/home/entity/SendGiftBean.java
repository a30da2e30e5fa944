package com.mm.michat.home.entity;

/** The server's answer to sending a gift: the money left. */
public class SendGiftBean {
    public String money;
}
