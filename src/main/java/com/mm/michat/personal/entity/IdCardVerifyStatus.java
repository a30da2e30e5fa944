package com.mm.michat.personal.entity;

/** The state of an ID card verification: 0 passed, -3 in review, -5 to be done again. */
public class IdCardVerifyStatus {
    public int code;
    public String jump_url;
    public String reason;
}
