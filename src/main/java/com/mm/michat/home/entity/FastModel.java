package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

/** A quick-pay product: its id, price id, pay modes and the title it is offered under. */
public class FastModel implements Parcelable {
    public String productid;
    public String pricesid;
    public String pro_modes;
    public String productType;
    public String title;

    @Override
    public int describeContents() {
        return 0;
    }

    /** Written as its JSON, the way the server sends it. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<FastModel> CREATOR = new Creator<FastModel>() {
        @Override
        public FastModel createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), FastModel.class);
        }

        @Override
        public FastModel[] newArray(int size) {
            return new FastModel[size];
        }
    };
}
