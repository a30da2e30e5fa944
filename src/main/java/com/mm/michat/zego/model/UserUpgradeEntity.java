package com.mm.michat.zego.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

/** What the level-up dialog shows: its texts and the names and links of its buttons. */
public class UserUpgradeEntity implements Parcelable {
    public String hintTitle;
    public String hintContent;
    public String negativeName;
    public String negativeShortLink;
    public String middleName;
    public String middleShortLink;
    public String positiveName;
    public String positiveShortLink;
    public String webTitle;
    public String webRightName;
    public String webRightLink;

    @Override
    public int describeContents() {
        return 0;
    }

    /** Written as its JSON, the way the server sends it. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<UserUpgradeEntity> CREATOR = new Creator<UserUpgradeEntity>() {
        @Override
        public UserUpgradeEntity createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), UserUpgradeEntity.class);
        }

        @Override
        public UserUpgradeEntity[] newArray(int size) {
            return new UserUpgradeEntity[size];
        }
    };
}
