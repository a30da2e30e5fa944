package com.mm.michat.common.entity;

/** What to share: title, text, link, image and the app ids of the share targets. */
public class ShareInfo {
    public String type;
    public String title;
    public String body;
    public String url;
    public String imgurl;
    public String Base64img;
    public String musicurl;
    public String wx_shareappid;
    public String wx_shareapp_key;
    public String qq_shareappid;
    public String qq_shareapp_key;
    public String scene;
}
