package com.mm.michat.personal.model;

/** One row of a rank list. */
public class RankModel {
    public String userid;
    public String nickname;
    public String headpho;
    public String age;
    public String num_str;
    public int hide;
}
