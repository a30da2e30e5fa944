package com.mm.michat.chat.bean;

/** A truth-game message: the question, its answer, and its place in the game. */
public class TruthMessageSendBean {
    public String ct;
    public String tt;
    public int st;
    public String cr;
    public String msgid;
    public int in;
    public int ia;
}
