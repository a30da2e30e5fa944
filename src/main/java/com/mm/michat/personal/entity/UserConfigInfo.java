/*
 * Holds message settings as Strings, plus a tree of NewListparamBean items. PaseJsonData builds it
 * with Gson, matching JSON keys to field names. NewListparamBean is Parcelable by writing itself
 * as one JSON string and parsing it back, so nested lists cross a parcel with no per-field code.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import java.util.List;

/** The user's message settings, as the server sends them. */
public class UserConfigInfo {
    public String follow_disturb;
    public String not_disturb_enable;
    public String not_disturb_starttime;
    public String not_disturb_endtime;
    public String popup_notice;
    /**
     * Null when the key is absent, because Gson leaves missing fields unset.
     */
    public List<NewListparamBean> newlistparam;

    /** Reads the settings from their stored JSON. */
    public static UserConfigInfo PaseJsonData(String json) {
        // Gson returns null for a null or empty string and throws JsonSyntaxException on malformed
        // JSON, which is not caught here.
        return new Gson().fromJson(json, UserConfigInfo.class);
    }

    /** One setting: a switch or a page of settings. */
    public static class NewListparamBean implements Parcelable {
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
        /**
         * Items nest the same type, so a page of settings holds its own items; Gson builds the
         * whole depth.
         */
        public List<NewListparamBean> lists;

        @Override
        public int describeContents() {
            return 0;
        }

        /** Written as its JSON, the way the server sends it. */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The whole item, nested lists included, becomes one string; the flags are ignored.
            dest.writeString(new Gson().toJson(this));
        }

        public static final Creator<NewListparamBean> CREATOR = new Creator<NewListparamBean>() {
            @Override
            public NewListparamBean createFromParcel(Parcel in) {
                // Mirrors writeToParcel: exactly one string per item, so the read order matches
                // the writes.
                return new Gson().fromJson(in.readString(), NewListparamBean.class);
            }

            @Override
            public NewListparamBean[] newArray(int size) {
                // Only allocates an array of nulls; the items are filled by createFromParcel.
                return new NewListparamBean[size];
            }
        };
    }
}
