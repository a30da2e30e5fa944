/*
 * Groups one room listing: three BlindDateBean slots (anchor, man, woman), three string rank
 * lists, a DataBean member list, several counters, day and week rank strings, and a list of
 * WishList.WishItem entries. The nested types only hold strings. The outer class only stores and
 * returns references, so a list handed to a setter is the same object a getter later returns.
 */
package com.mm.michat.collect.bean;

import java.util.List;

import unnamed.WishList;

public class BlindMemberListBean {
    /**
     * anchor, man and woman are each null until set, so read their fields only after a null check.
     */
    private BlindDateBean anchor;
    private int anchor_friend;
    /**
     * Plain string lists like this one, man_ranklist and woman_ranklist are null until set, not
     * empty.
     */
    private List<String> anchor_ranklist;
    private int apply_num;
    private int bachelor_num;
    private String content;
    private List<DataBean> data;
    /**
     * Kept as a string, like week_rank, so any numeric use needs parsing by the caller.
     */
    private String day_rank;
    private int errno;
    private int female_guests_friend;
    /**
     * Starts at -1 instead of 0, so -1 marks a value never set while 0 stays a real count. For
     * example, a fresh bean returns -1 from getFriendly_num, but 0 after setFriendly_num(0).
     */
    private int friendly_num = -1;
    private String get_relation_me;
    private int male_guests_friend;
    private BlindDateBean man;
    private List<String> man_ranklist;
    private int total_online_member;
    private String week_rank;
    /**
     * Holds strings only; structured per-user data has to be parsed by callers.
     */
    private List<String>user_data;
    /**
     * Public and also reachable through getWish_list and setWish_list. Direct writes skip the
     * setter but change the same field.
     */
    public List<WishList.WishItem> wish_list;

    private BlindDateBean woman;
    private List<String> woman_ranklist;

    /**
     * Returns the stored reference itself, so changes made through it are seen by every holder of
     * this bean.
     */
    public BlindDateBean getAnchor() {
        return anchor;
    }

    public int getAnchor_friend() {
        return anchor_friend;
    }

    public List<String> getAnchor_ranklist() {
        return anchor_ranklist;
    }

    public int getApply_num() {
        return apply_num;
    }

    public int getBachelor_num() {
        return bachelor_num;
    }

    public String getContent() {
        return content;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getDay_rank() {
        return day_rank;
    }

    public int getErrno() {
        return errno;
    }

    public int getFemale_guests_friend() {
        return female_guests_friend;
    }

    public int getFriendly_num() {
        return friendly_num;
    }

    public String getGet_relation_me() {
        return get_relation_me;
    }

    public int getMale_guests_friend() {
        return male_guests_friend;
    }

    public BlindDateBean getMan() {
        return man;
    }

    public List<String> getMan_ranklist() {
        return man_ranklist;
    }

    public int getTotal_online_member() {
        return total_online_member;
    }

    public List<String> getUser_data() {
        return user_data;
    }

    public String getWeek_rank() {
        return week_rank;
    }

    public List<WishList.WishItem> getWish_list() {
        return wish_list;
    }

    public BlindDateBean getWoman() {
        return woman;
    }

    public List<String> getWoman_ranklist() {
        return woman_ranklist;
    }

    public void setAnchor(BlindDateBean anchor) {
        this.anchor = anchor;
    }

    public void setAnchor_friend(int anchor_friend) {
        this.anchor_friend = anchor_friend;
    }

    public void setAnchor_ranklist(List<String> anchor_ranklist) {
        this.anchor_ranklist = anchor_ranklist;
    }

    public void setApply_num(int apply_num) {
        this.apply_num = apply_num;
    }

    public void setBachelor_num(int bachelor_num) {
        this.bachelor_num = bachelor_num;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setDay_rank(String day_rank) {
        this.day_rank = day_rank;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setFemale_guests_friend(int female_guests_friend) {
        this.female_guests_friend = female_guests_friend;
    }

    public void setFriendly_num(int friendly_num) {
        this.friendly_num = friendly_num;
    }

    public void setGet_relation_me(String get_relation_me) {
        this.get_relation_me = get_relation_me;
    }

    public void setMale_guests_friend(int male_guests_friend) {
        this.male_guests_friend = male_guests_friend;
    }

    public void setMan(BlindDateBean man) {
        this.man = man;
    }

    public void setMan_ranklist(List<String> man_ranklist) {
        this.man_ranklist = man_ranklist;
    }

    public void setTotal_online_member(int total_online_member) {
        this.total_online_member = total_online_member;
    }

    public void setUser_data(List<String> user_data) {
        this.user_data = user_data;
    }

    public void setWeek_rank(String week_rank) {
        this.week_rank = week_rank;
    }

    public void setWish_list(List<WishList.WishItem> wish_list) {
        this.wish_list = wish_list;
    }

    public void setWoman(BlindDateBean woman) {
        this.woman = woman;
    }

    public void setWoman_ranklist(List<String> woman_ranklist) {
        this.woman_ranklist = woman_ranklist;
    }

    /**
     * Describes one person in a slot: area, age, height, head photo, nickname, stream id and user
     * id. All are strings, so numeric values like age or height must be parsed by callers.
     */
    public static class BlindDateBean{
        private String area;
        private String age;
        private String height;
        private String headpho;
        private String nickname;
        private String streamid;
        private String userid;

        public String getAge() {
            return age;
        }

        public String getArea() {
            return area;
        }

        public String getHeight() {
            return height;
        }

        public String getHeadpho() {
            return headpho;
        }

        public String getNickname() {
            return nickname;
        }

        public String getStreamid() {
            return streamid;
        }

        public String getUserid() {
            return userid;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setHeadpho(String headpho) {
            this.headpho = headpho;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setStreamid(String streamid) {
            this.streamid = streamid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }

    /**
     * One entry of the data list. signature is declared after its accessors, which Java allows, so
     * its position changes nothing.
     */
    public static class DataBean {
        private String age;
        private String headpho;
        private String nickname;
        private String sex;

        /**
         * Reads the signature field declared further down.
         */
        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        private String signature;
        private String userid;

        public String getAge() {
            return age;
        }

        public String getHeadpho() {
            return headpho;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSex() {
            return sex;
        }

        public String getUserid() {
            return userid;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setHeadpho(String headpho) {
            this.headpho = headpho;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }

    /**
     * Holds just a head photo string, with a getter and setter.
     */
    public static class SingleData {
        private String headpho;


        public String getHeadpho() {
            return headpho;
        }

        public void setHeadpho(String headpho) {
            this.headpho = headpho;
        }
    }
    /**
     * Same shape as SingleData, a single head photo string. The two are separate types, so one
     * can't be passed where the other is expected.
     */
    public static class LoveRankData {
        private String headpho;


        public String getHeadpho() {
            return headpho;
        }

        public void setHeadpho(String headpho) {
            this.headpho = headpho;
        }
    }

}
