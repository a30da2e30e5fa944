package com.mm.michat.personal.entity;

/** Whether a user is online (1). */
public class UserOnlineTime {
    public int is_online;
}
