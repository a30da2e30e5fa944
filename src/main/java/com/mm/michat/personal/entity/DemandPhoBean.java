package com.mm.michat.personal.entity;

/** A photo request message: its thumbnail. */
public class DemandPhoBean {
    public String smallurl;
}
