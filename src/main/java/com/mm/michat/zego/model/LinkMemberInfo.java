/*
 * Carries one mic-linked user's nickname, id, avatar URL, stream id, user number and link time as
 * strings; with only getters, the private fields are filled by reflection.
 */
package com.mm.michat.zego.model;

/** A user linked to the mic in a live room. */
public class LinkMemberInfo {
    private String nickname;
    private String userId;
    private String headurl;
    private String streamid;
    private String userNum;
    private String linkTime;

    public String getNickname() {
        return nickname;
    }

    public String getUserId() {
        return userId;
    }

    public String getHeadurl() {
        return headurl;
    }

    public String getStreamid() {
        return streamid;
    }

    public String getUserNum() {
        return userNum;
    }

    public String getLinkTime() {
        return linkTime;
    }
}
