package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;
import java.util.List;

/** The guards of a user. */
public class UserGuardListBean {
    /** Whether the user has guards, the description and the list. */
    public static class UserGuardListInfoBean implements Parcelable {
        public List<MyGuardListContentModel.GuardListData> arr;
        public int is_have;
        public String desc;

        @Override
        public int describeContents() {
            return 0;
        }

        /** Written as its JSON, the way the server sends it. */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(new Gson().toJson(this));
        }

        public static final Creator<UserGuardListInfoBean> CREATOR = new Creator<UserGuardListInfoBean>() {
            @Override
            public UserGuardListInfoBean createFromParcel(Parcel in) {
                return new Gson().fromJson(in.readString(), UserGuardListInfoBean.class);
            }

            @Override
            public UserGuardListInfoBean[] newArray(int size) {
                return new UserGuardListInfoBean[size];
            }
        };
    }
}
