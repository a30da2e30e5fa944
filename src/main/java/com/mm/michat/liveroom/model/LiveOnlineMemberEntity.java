/*
 * Holds one member's profile fields; every field is public and the accessors only return or set
 * them, so both routes see the same value.
 */
package com.mm.michat.liveroom.model;

/** A member online in a live room. */
public class LiveOnlineMemberEntity {
    public String userId;
    public String nickName;
    public String headUrl;
    public String usernum;
    public String sex;
    public String age;
    public String signature;
    public String is_follow;
    public String yellow;
    public String blue;
    public String purple;
    /**
     * Unlike the string fields this is a primitive, so a missing value reads as false.
     */
    public boolean cancel_manager;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getUsernum() {
        return usernum;
    }

    public boolean getCancel_manager() {
        return cancel_manager;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
