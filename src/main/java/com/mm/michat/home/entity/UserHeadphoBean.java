/*
 * Holds one user's head photo plus a flag for whether it stands for video, with an optional video
 * url and sex, and passes them between components through a Parcel.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 封装视频或者语音的数据
 */
public class UserHeadphoBean implements Parcelable {

    private String headpho;
    private boolean isvideo;
    private String videourl;
    private String sex;

    /**
     * Leaves sex and videourl null; videourl can only be set through setVideourl or the Parcel
     * constructor.
     */
    public UserHeadphoBean(boolean isvideo, String headpho) {
        this.isvideo = isvideo;
        this.headpho = headpho;
    }

    public UserHeadphoBean(boolean isvideo, String headpho, String sex) {
        this.isvideo = isvideo;
        this.headpho = headpho;
        this.sex = sex;
    }

    public UserHeadphoBean() {
    }

    public String getHeadpho() {
        return headpho;
    }

    public String getSex() {
        return sex;
    }

    public String getVideourl() {
        return videourl;
    }

    public boolean isIsvideo() {
        return isvideo;
    }

    public void setHeadpho(String headpho) {
        this.headpho = headpho;
    }

    public void setIsvideo(boolean isvideo) {
        this.isvideo = isvideo;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes in as a single byte, 1 or 0, and the Parcel constructor reads any
        // nonzero byte as true; the four values must stay in this order on both sides.
        dest.writeByte(this.isvideo ? (byte) 1 : (byte) 0);
        dest.writeString(this.headpho);
        dest.writeString(this.videourl);
        dest.writeString(this.sex);
    }

    /**
     * Reads in the exact order of writeToParcel; a mismatch would shift every later string into
     * the wrong field.
     */
    public UserHeadphoBean(Parcel in) {
        this.isvideo = in.readByte() != 0;
        this.headpho = in.readString();
        this.videourl = in.readString();
        this.sex = in.readString();
    }

    public static final Parcelable.Creator<UserHeadphoBean> CREATOR = new Parcelable.Creator<UserHeadphoBean>() {
        @Override
        public UserHeadphoBean createFromParcel(Parcel source) {
            return new UserHeadphoBean(source);
        }

        @Override
        public UserHeadphoBean[] newArray(int size) {
            return new UserHeadphoBean[size];
        }
    };
}
