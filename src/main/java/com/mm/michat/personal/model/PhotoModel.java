package com.mm.michat.personal.model;

/** One photo of a user's album. */
public class PhotoModel {
    public String id;
    public String url;
    public String converurl;
    public String islocal;
    public String iscover;
    public String verify;
    public String reason;
}
