/*
 * Describes one list entry with profile, room and display fields, and extends AdBaseBean; the
 * class itself only stores values. Several fields start non-null: blind_name, corner_mark,
 * corner_mark_key, avatar_frame and mark begin as empty strings, and music_start begins as true.
 * Reading any of them before its setter runs gives those starting values instead of null or false.
 */
package com.mm.michat.collect.bean;

import com.mm.michat.home.entity.AdBaseBean;

/**
 * Inherits whatever AdBaseBean declares, so each instance also carries those fields alongside the
 * ones below.
 */
public class BlindDataBean extends AdBaseBean{
    private String age;
    private String blind_name="";
    private String cover;
    /**
     * This field and corner_mark_key are public and also have accessors. Code may write them
     * directly and skip the setters, but both routes change the same field.
     */
    public String corner_mark="";
    public String corner_mark_key="";
    /**
     * Because of the empty-string default, a caller that checks only for null sees a present but
     * blank frame.
     */
    private String avatar_frame="";
    /**
     * gethongbao, is_new, status and item_type are int flags or codes that read 0 until set.
     */
    private int gethongbao;
    private String headpho;
    private String location;
    private int  is_new;
    /**
     * Starts empty, so getMark never returns null unless setMark(null) is called.
     */
    private String mark = "";
    private String nickname;
    private String room_id;
    private String sex;
    private int status;
    private String signature;
    private String type;
    private String userid;
    private int item_type;
    private String usernum;
    /**
     * The only boolean in the class, and it defaults to true; setMusic_start(false) is the only
     * way shown to turn it off.
     */
    private boolean music_start = true;

    public String getAge() {
        return age;
    }

    public String getAvatar_frame() {
        return avatar_frame;
    }

    public String getBlind_name() {
        return blind_name;
    }

    public String getCorner_mark() {
        return corner_mark;
    }

    public String getCorner_mark_key() {
        return corner_mark_key;
    }

    public String getCover() {
        return cover;
    }

    public int getGethongbao() {
        return gethongbao;
    }

    public String getHeadpho() {
        return headpho;
    }

    public int getIs_new() {
        return is_new;
    }

    public int getItem_type() {
        return item_type;
    }

    public String getLocation() {
        return location;
    }

    public String getMark() {
        return mark;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsernum() {
        return usernum;
    }

    public boolean isMusic_start() {
        return music_start;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAvatar_frame(String avatar_frame) {
        this.avatar_frame = avatar_frame;
    }

    public void setBlind_name(String blind_name) {
        this.blind_name = blind_name;
    }

    public void setCorner_mark(String corner_mark) {
        this.corner_mark = corner_mark;
    }

    public void setCorner_mark_key(String corner_mark_key) {
        this.corner_mark_key = corner_mark_key;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setGethongbao(int gethongbao) {
        this.gethongbao = gethongbao;
    }

    public void setHeadpho(String headpho) {
        this.headpho = headpho;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setMusic_start(boolean music_start) {
        this.music_start = music_start;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsernum(String usernum) {
        this.usernum = usernum;
    }
}
