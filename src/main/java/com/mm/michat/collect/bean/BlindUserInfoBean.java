/*
 * Keeps a joining user's profile as strings readable through getters. It is parcelled as one JSON
 * string built by Gson, and CREATOR rebuilds an equal bean from that string.
 */
package com.mm.michat.collect.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

/** A user who asks to join a blind date. */
public class BlindUserInfoBean implements Parcelable {
    private String user_id;
    private String nick_name;
    private String head;
    private String sex;
    private String sign;
    private String age;
    private String height;
    private String area;
    private String gift_url;

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getHead() {
        return head;
    }

    public String getSex() {
        return sex;
    }

    public String getSign() {
        return sign;
    }

    public String getAge() {
        return age;
    }

    public String getHeight() {
        return height;
    }

    public String getArea() {
        return area;
    }

    public String getGift_url() {
        return gift_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Written as its JSON, the way the server sends it. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson reads every field by reflection, so a new field is carried without changing this
        // method. createFromParcel must read back exactly this one string.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<BlindUserInfoBean> CREATOR = new Creator<BlindUserInfoBean>() {
        @Override
        public BlindUserInfoBean createFromParcel(Parcel in) {
            // The read must match the single writeString above. Gson creates the bean without a
            // written constructor and fills its fields from the JSON.
            return new Gson().fromJson(in.readString(), BlindUserInfoBean.class);
        }

        @Override
        public BlindUserInfoBean[] newArray(int size) {
            // The array starts with every slot null, as Parcelable arrays expect.
            return new BlindUserInfoBean[size];
        }
    };
}
