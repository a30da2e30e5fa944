package com.mm.michat.personal.model;

import com.google.gson.Gson;
import java.util.List;

/** The data of the personal page: the user, the counts and the menus. */
public class PersonalListBean {
    public String headpho;
    public String old_headpho;
    public String nickname;
    public String usernum;
    public String friendNum;
    public String concernNum;
    public String fansNum;
    public String access;
    public String rechargemoney;
    public String gopay;
    public String goexchange;
    public String exchangelog;
    public String helps_url;
    public String exp;
    public String exp_per;
    public String level;
    public String level_img;
    public VipInfo vipInfo;
    public FloatBlind float_blind;
    public List<BoxmenuBean> boxmenu;
    public List<BoxmenuBean> topbox;
    public List<LinemenuBean> linemenu;
    public List<LinemenuBean> lineone;
    public List<LinemenuBean> linetwo;
    public List<LinemenuBean> linethr;
    public List<LinemenuBean> linefour;

    /** Reads the personal data from its stored JSON. */
    public static PersonalListBean parseJsonData(String json) {
        return new Gson().fromJson(json, PersonalListBean.class);
    }

    /** Which VIP levels the user has ("Y"). */
    public static class VipInfo {
        public String yellow;
        public String red;
        public String purple;
    }

    /** The floating blind-date entry. */
    public static class FloatBlind {
        public String certified_tips;
        public String rightTag;
    }

    /** A menu box of the personal page. */
    public static class BoxmenuBean {
        public String name;
        public String url;
        public String right_name;
        public String right_url;
    }

    /** A menu line of the personal page. */
    public static class LinemenuBean {
        public String id;
        public String name;
        public String url;
        public String hint;
        public String right_name;
        public String right_url;
    }

    /** One banner of the personal page. */
    public static class CarouselContent {
        public String carouselImg;
    }
}
