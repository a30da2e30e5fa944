package com.mm.michat.login.entity;

/** Why the user is restricted, and the link to customer service. */
public class EmbargoInfo {
    public String message;
    public String gotourl;
}
