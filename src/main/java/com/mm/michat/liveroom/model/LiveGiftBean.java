/*
 * Simple gift record holding a count, gift and user ids, a name, an image URL and an animation
 * type. It is exposed both as public fields and through getters and setters that only read or
 * assign.
 */
package com.mm.michat.liveroom.model;

public class LiveGiftBean {
    /**
     * The fields are public, so direct writes skip the setters. The strings start as "" and count
     * starts at 0, but passing null to a setter stores null.
     */
    public int count;
    public String giftid = "";
    public String gifturl = "";
    public String name = "";
    public String userid = "";
    public String animType= "";

    public String getAnimType() {
        return animType;
    }

    public void setAnimType(String animType) {
        this.animType = animType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getGiftid() {
        return giftid;
    }

    public void setGiftid(String giftid) {
        this.giftid = giftid;
    }

    public String getGifturl() {
        return gifturl;
    }

    public void setGifturl(String gifturl) {
        this.gifturl = gifturl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
