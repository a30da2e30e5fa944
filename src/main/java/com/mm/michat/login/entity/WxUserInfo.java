package com.mm.michat.login.entity;

/** The WeChat user's profile; sex 1 male, 2 female. */
public class WxUserInfo {
    public int sex;
    public String headimgurl;
    public String nickname;
    public String city;
}
