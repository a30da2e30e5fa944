package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

/** An honour (medal) of a user: whether the user owns and hides it. */
public class OtherUserInfoHonors implements Parcelable {
    public String id;
    public String name;
    public String image;
    public String image_owner;
    public String is_own;
    public String ishide;

    @Override
    public int describeContents() {
        return 0;
    }

    /** Written as its JSON, the way the server sends it. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<OtherUserInfoHonors> CREATOR = new Creator<OtherUserInfoHonors>() {
        @Override
        public OtherUserInfoHonors createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), OtherUserInfoHonors.class);
        }

        @Override
        public OtherUserInfoHonors[] newArray(int size) {
            return new OtherUserInfoHonors[size];
        }
    };
}
