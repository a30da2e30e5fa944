package com.mm.michat.home.entity;

/** A user the server picked to greet. */
public class RandSendUserBean {
}
