package com.mm.michat.login.entity;

import com.google.gson.annotations.SerializedName;

/** The WeChat access token and open id. */
public class WxOpenInfo {
    public String openid;
    @SerializedName("access_token")
    public String accessToken;
}
