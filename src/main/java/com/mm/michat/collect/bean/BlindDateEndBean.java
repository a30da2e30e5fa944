package com.mm.michat.collect.bean;

/** The server's answer to ending a blind-date live. */
public class BlindDateEndBean {
}
