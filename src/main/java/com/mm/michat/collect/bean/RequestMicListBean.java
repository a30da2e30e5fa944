package com.mm.michat.collect.bean;

/** The users asking to go on the mic in a room. */
public class RequestMicListBean {
}
