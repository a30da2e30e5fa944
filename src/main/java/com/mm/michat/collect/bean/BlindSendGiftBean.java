package com.mm.michat.collect.bean;

/** One person a gift can be sent to in a blind-date room. */
public class BlindSendGiftBean {
    private int who;
    private String user_id;
    private String head;
    private String name;
    private String sex;

    public void setWho(int who) {
        this.who = who;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
