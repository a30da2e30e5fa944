/*
 * Holds the fields of one received custom command as plain strings, one string list and two ints,
 * each reached through a getter and setter pair with no checks or conversion. Nothing is derived
 * or validated, so whatever the producer put in is returned unchanged, and any field never set
 * reads as null, or 0 for the ints.
 */
package com.mm.michat.zego.bean;

import java.util.List;

public class RecvCustomCommandBean {

    private String from_userid;
    private String to_userid;
    private String room_id;
    private String ext;
    private String user_id;
    private String sys_msg;
    private String desc;
    private String  button;
    private String title;
    /**
     * The setter stores the caller's list instance and the getter hands back that same reference,
     * so changes made through either side are seen by the other.
     */
    private List<String> userid_arr;

    public int getHaveGold() {
        return HaveGold;
    }

    public void setHaveGold(int haveGold) {
        HaveGold = haveGold;
    }

    /**
     * Starts at 0 until setHaveGold is called; unlike the accessors and the other fields, the
     * field name begins with a capital letter, and it is used here as it stands.
     */
    private int HaveGold;
    private String otherPkPrize;

    public int getLink_time() {
        return link_time;
    }

    public void setLink_time(int link_time) {
        this.link_time = link_time;
    }

    /**
     * Like HaveGold, a primitive int, so an absent value cannot be told apart from an explicit 0.
     */
    private int link_time;

    public String getOtherPkPrize() {
        return otherPkPrize;
    }

    public void setOtherPkPrize(String otherPkPrize) {
        this.otherPkPrize = otherPkPrize;
    }



    public String getPkPrize() {
        return pkPrize;
    }

    public void setPkPrize(String pkPrize) {
        this.pkPrize = pkPrize;
    }

    private String pkPrize;

    public List<String> getUserid_arr() {
        return userid_arr;
    }

    public void setUserid_arr(List<String> userid_arr) {
        this.userid_arr = userid_arr;
    }

    public String getSys_msg() {
        return sys_msg;
    }

    public void setSys_msg(String sys_msg) {
        this.sys_msg = sys_msg;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSvg_url() {
        return svg_url;
    }

    public void setSvg_url(String svg_url) {
        this.svg_url = svg_url;
    }

    private String svg_url;

    public String getFrom_userid() {
        return from_userid;
    }

    public void setFrom_userid(String from_userid) {
        this.from_userid = from_userid;
    }

    public String getTo_userid() {
        return to_userid;
    }

    public void setTo_userid(String to_userid) {
        this.to_userid = to_userid;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
