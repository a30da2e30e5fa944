/*
 * Carries an id and a reason through a parcel. writeToParcel writes id and then reason, and the
 * Parcel constructor reads them back in that same order. Either string may be null, since the
 * parcel's string calls carry null through.
 */
package com.mm.michat.liveroom.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveTakeTwoForceOffline implements Parcelable {

    public String id;

    public String reason;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.reason);
    }

    /**
     * Leaves both fields null until they are assigned.
     */
    public LiveTakeTwoForceOffline() {
    }

    public LiveTakeTwoForceOffline(Parcel in) {
        this.id = in.readString();
        this.reason = in.readString();
    }

    /**
     * Android locates this factory by the name CREATOR. Its methods delegate to the Parcel
     * constructor or allocate an empty array.
     */
    public static final Creator<LiveTakeTwoForceOffline> CREATOR = new Creator<LiveTakeTwoForceOffline>() {
        @Override
        public LiveTakeTwoForceOffline createFromParcel(Parcel source) {
            return new LiveTakeTwoForceOffline(source);
        }

        @Override
        public LiveTakeTwoForceOffline[] newArray(int size) {
            return new LiveTakeTwoForceOffline[size];
        }
    };
}
