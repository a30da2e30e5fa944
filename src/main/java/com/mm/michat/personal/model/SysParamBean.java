package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;
import java.util.List;

/** The app's system parameters: menus, tabs and settings, as the server sends them. */
public class SysParamBean implements Parcelable {
    public ConfigBean config;
    public DatingBeauty dating_beauty;
    public List<ChooseGiftCountBean> seng_gift_num;
    public List<RoomMenu> room_menu;
    public List<MenuBean> messagemenu;
    public List<MenuBean> rankmenu;
    public List<MenuBean> hallmenu;
    public List<NewLiveListBean> new_livemenu;
    public List<NearlistBean> nearlist;
    public int new_ad;

    /** Reads the parameters from their stored JSON. */
    public static SysParamBean paseSysPamData(String json) {
        return new Gson().fromJson(json, SysParamBean.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Written as its JSON, the way the server sends it. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<SysParamBean> CREATOR = new Creator<SysParamBean>() {
        @Override
        public SysParamBean createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), SysParamBean.class);
        }

        @Override
        public SysParamBean[] newArray(int size) {
            return new SysParamBean[size];
        }
    };

    /** Settings and links of the app. */
    public static class ConfigBean {
        public String anchor_protocol;
        public String matchmaker_protocol;
        public String show_live_protocol;
        public int new_auth;
        public String float_img;
        public TaskData have_task;
        public String have_blind_square;
        public int default_dating_select;
        public int age_min;
        public int age_max;
        public int trend_guide_day;
        public String search_age_name;
        public String search_area_name;
        public String search_certificate_name;
        public String search_vip_name;
        public String search_label_name;
        public List<SearchLableBean> search_area;
        public List<SearchLableBean> search_certificate;
        public List<SearchLableBean> search_vip;
    }

    /** Beauty settings of the blind-date room. */
    public static class DatingBeauty {
        public String level;
        public String width;
        public String height;
        public String bitrate;
        public String blind_level;
        public String blind_width;
        public String blind_height;
        public String blind_bitrate;
        public String user_level;
        public String user_width;
        public String user_height;
        public String user_bitrate;
    }

    /** A gift count to choose from. */
    public static class ChooseGiftCountBean {
        public String gift_count;
        public String type;
    }

    /** An item of a room menu. */
    public static class RoomMenu {
        public String key;
        public String name;
    }

    /** A menu with its sub-menus. */
    public static class MenuBean {
        public String type;
        public String titlename;
        public String adurl;
        public String adheight;
        public List<SumMenu> summenu;

        /** A sub-menu (tab) of a menu. */
        public static class SumMenu {
            public String type;
            public String name;
            public String titlename;
        }

        /** A second-level menu item. */
        public static class SecondMenu implements Parcelable {
            public String key;
            public String title;
            public String temp;
            public String right_name;
            public String right_url;

            @Override
            public int describeContents() {
                return 0;
            }

            /** Written as its JSON, the way the server sends it. */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(new Gson().toJson(this));
            }

            public static final Creator<SecondMenu> CREATOR = new Creator<SecondMenu>() {
                @Override
                public SecondMenu createFromParcel(Parcel in) {
                    return new Gson().fromJson(in.readString(), SecondMenu.class);
                }

                @Override
                public SecondMenu[] newArray(int size) {
                    return new SecondMenu[size];
                }
            };
        }
    }

    /** The tab of a nearby list. */
    public static class NearlistBean implements Parcelable {
        public String key;
        public String name;
        public String type;
        public String adheight;

        @Override
        public int describeContents() {
            return 0;
        }

        /** Written as its JSON, the way the server sends it. */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(new Gson().toJson(this));
        }

        public static final Creator<NearlistBean> CREATOR = new Creator<NearlistBean>() {
            @Override
            public NearlistBean createFromParcel(Parcel in) {
                return new Gson().fromJson(in.readString(), NearlistBean.class);
            }

            @Override
            public NearlistBean[] newArray(int size) {
                return new NearlistBean[size];
            }
        };
    }

    /** A tab of the live list. */
    public static class NewLiveListBean {
        public String key;
        public String type;
        public String title;
    }

    /** A search label. */
    public static class SearchLableBean {
        public String key;
        public String name;
        public String value;
    }

    /** A task shown in the hall. */
    public static class TaskData {
        public String name;
        public String url;
        public String right_name;
        public String right_url;
    }
}
