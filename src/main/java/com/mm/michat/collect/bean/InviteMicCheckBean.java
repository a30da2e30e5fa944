package com.mm.michat.collect.bean;

/** The server's answer to checking an invitation to the mic. */
public class InviteMicCheckBean {
}
