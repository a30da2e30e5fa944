package com.mm.michat.personal.model;

/** Verification state and head photos of the current user. */
public class AuthinfoBean {
    public String is_certified;
    public String headpho;
    public String smallheadpho;
    public String midleheadpho;
}
