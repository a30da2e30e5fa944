package com.mm.michat.login.entity;

/** A new user's profile to complete: head photo, sex, nickname and city from a third-party sign-in, and the invite code. */
public class NewUserInfo {
    public String headpho;
    public String sex;
    public String nickname;
    public String city;
    public String invitecode;

    public NewUserInfo() {
    }

    public NewUserInfo(String headpho, String sex, String nickname, String city, String invitecode) {
        this.headpho = headpho;
        this.sex = sex;
        this.nickname = nickname;
        this.city = city;
        this.invitecode = invitecode;
    }
}
