package com.mm.michat.personal.entity;

/** One user in a user list (follows, followers, friends, visitors, deny list), as the server sends it. */
public class AllListInfo {
    public String userid;
    public String usernum;
    public String nickname;
    public String smallheadpho;
    public String sex;
    public String age;
    public String anchor_type;
    public String memotext;
    public String friendly;
    public String getRelationMe;
    public String isshow;
    public String gotoUrl;
    public String status;
    public String dateline;
    public boolean isShare;
}
