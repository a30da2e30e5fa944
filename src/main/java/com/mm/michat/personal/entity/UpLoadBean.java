package com.mm.michat.personal.entity;

/** The URLs of an uploaded image in three sizes. */
public class UpLoadBean {
    public String url;
    public String smallurl;
    public String midleurl;
    public String update_status;
}
