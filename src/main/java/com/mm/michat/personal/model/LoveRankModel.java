package com.mm.michat.personal.model;

/** One row of a guard (love) rank: the guarded user and the guard. */
public class LoveRankModel {
    public String userid;
    public String nickname;
    public String headpho;
    public String from_userid;
    public String from_nickname;
    public String from_headpho;
    public String num_str;
    public String friendtitle;
    public int hide;
}
