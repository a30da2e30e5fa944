package com.mm.michat.personal.entity;

import com.google.gson.Gson;
import java.util.List;

/** The user's message settings, as the server sends them. */
public class UserConfigInfo {
    public String follow_disturb;
    public String not_disturb_enable;
    public String not_disturb_starttime;
    public String not_disturb_endtime;
    public String popup_notice;
    public List<NewListparamBean> newlistparam;

    /** Reads the settings from their stored JSON. */
    public static UserConfigInfo PaseJsonData(String json) {
        return new Gson().fromJson(json, UserConfigInfo.class);
    }

    /** One setting: a switch or a page of settings. */
    public static class NewListparamBean {
        public String key;
        public String name;
        public String type;
        public String value;
        public String desc;
        public String tips;
        public String item_img;
        public String viplevle;
        public String notice_title;
        public String notice_content;
        public String notice_btntext;
        public String notice_btncolor;
        public List<NewListparamBean> lists;
    }
}
