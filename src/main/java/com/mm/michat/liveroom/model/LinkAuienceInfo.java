/*
 * Plain holder for one audience member's head image URL, nickname, stream id, user id and user
 * number, with a getter and setter for each and no other logic.
 */
package com.mm.michat.liveroom.model;

public class LinkAuienceInfo {
    /**
     * None of the five fields has an initializer, so each reads as null until its setter runs.
     */
    private String headurl;
    private String nickname;
    private String streamid;
    private String userId;
    private String userNum;

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getStreamid() {
        return streamid;
    }

    public void setStreamid(String streamid) {
        this.streamid = streamid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNum() {
        return userNum;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }
}
