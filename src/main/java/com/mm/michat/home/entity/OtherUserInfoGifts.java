package com.mm.michat.home.entity;

/** A gift a user received: image, tag mark, name and number. */
public class OtherUserInfoGifts {
    public String url;
    public String mark;
    public String name;
    public String num;
}
