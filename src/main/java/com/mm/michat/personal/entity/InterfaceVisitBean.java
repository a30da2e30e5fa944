package com.mm.michat.personal.entity;

/** Where a visit to a page leads: a URL, a tip or a toast. */
public class InterfaceVisitBean {
    public String url;
    public String tips;
    public String toast;
}
