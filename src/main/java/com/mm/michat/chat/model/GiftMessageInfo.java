package com.mm.michat.chat.model;

/** A gift message: the gift, how many, and who sent it. */
public class GiftMessageInfo {
    private String name;
    private String count;
    private String gifturl;
    private String userid;

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }

    public String getGifturl() {
        return gifturl;
    }

    public String getUserid() {
        return userid;
    }
}
