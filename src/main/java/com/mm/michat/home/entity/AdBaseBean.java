package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The base of the items of a mixed list: itemtype "1" and "2" mark ad rows, whose banners are in
 * content. Subclasses that are parcelled write this part first.
 */
public class AdBaseBean implements Parcelable {
    public String itemtype = "";
    public List<AdContent> content;

    public AdBaseBean() {
    }

    public AdBaseBean(Parcel in) {
        itemtype = in.readString();
        content = new Gson().fromJson(in.readString(), new TypeToken<List<AdContent>>() {
        }.getType());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemtype);
        dest.writeString(new Gson().toJson(content));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** One banner of an ad row. */
    public static class AdContent {
        public String img;
        public String shortlink;
    }
}
