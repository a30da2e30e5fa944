package com.mm.michat.personal.model;

/** A cached server answer about the current user, kept by type. */
public class MyUserInfoForSelfModel {
    public String type;
    public String responsejson;
}
