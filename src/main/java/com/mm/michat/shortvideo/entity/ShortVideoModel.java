package com.mm.michat.shortvideo.entity;

/** One short video of a user, as the server sends it. */
public class ShortVideoModel {
    public String videoid;
    public String userid;
    public String videourl;
    public String videoimgurl;
    public int praise;
    public String views;
    public String callcount;
    public String isfollow;
    public String isUp;
    private boolean upload;

    public void setUpload(boolean upload) {
        this.upload = upload;
    }
}
