package com.mm.michat.personal.entity;

/** A new version of the app. */
public class Upgrade {
    public String title;
    public String message;
    public String forces;
    public String filesize;
    public String url;
}
