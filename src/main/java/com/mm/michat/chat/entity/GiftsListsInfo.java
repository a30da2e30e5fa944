package com.mm.michat.chat.entity;

import com.google.gson.Gson;
import java.util.LinkedHashMap;
import java.util.List;

/** The gifts the user can send, by tab name, and the user's money. */
public class GiftsListsInfo {
    public String money;
    public LinkedHashMap<String, List<GiftBean>> allgifts;

    /** Reads the gift list from its stored JSON. */
    public static GiftsListsInfo PaseJsonData(String json) {
        return new Gson().fromJson(json, GiftsListsInfo.class);
    }

    /** One gift. */
    public static class GiftBean {
        public String id;
        public String name;
        public String url;
        public String price;
        public String num;
        public String mark;
        public String type;
        public String desc;
        public String prompt;
        public long validity;
        public String dueDate;
        public String svg_url;
        public String double_hit_svga_url;
        public String anim_type;
        public String giftModel;
        public int multClick;
        public String choosenum;
        public int clicknum;
        public int chooseIndex;
        public boolean isSelected;
    }
}
