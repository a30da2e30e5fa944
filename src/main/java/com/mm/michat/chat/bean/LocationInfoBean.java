package com.mm.michat.chat.bean;

/** A location message: the place name and the map image. */
public class LocationInfoBean {
    private String poi;
    private String imgUrl;

    public String getPoi() {
        return poi;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
