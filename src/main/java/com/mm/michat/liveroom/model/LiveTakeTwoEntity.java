/*
 * Describes one participant entry: profile text, a push URL with a validity flag, room and state
 * strings, a play state, two indexes and a time value. The getters and setters wrap public fields,
 * so both ways of access reach the same values. writeToParcel and the Parcel constructor move
 * every field except playUtils through a parcel in one shared order. A copy rebuilt from a parcel
 * therefore has playUtils set to null.
 */
package com.mm.michat.liveroom.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PlayUtils;

public class LiveTakeTwoEntity implements Parcelable {

    public String nickname;
    public String age;
    public String price;
    public String userid;
    public String headpho;
    public String push_url;
    /**
     * Travels through the parcel as a single byte rather than an int.
     */
    public boolean urlValid;
    public String memosound;
    public String room_id;
    public String state;
    public int playstate;

    /**
     * Both indexes are plain ints that default to 0. Nothing in this class ties them together.
     */
    public int playIndex;
    public int tempIndex;
    public long addTime;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPush_url() {
        return push_url;
    }

    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }

    public String getHeadpho() {
        return headpho;
    }

    public void setHeadpho(String headpho) {
        this.headpho = headpho;
    }

    public String getMemosound() {
        return memosound;
    }

    public void setMemosound(String memosound) {
        this.memosound = memosound;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public boolean getUrlValid() {
        return urlValid;
    }

    /**
     * The parameter is named validuser, but it is stored in urlValid.
     */
    public void setUrlValid(boolean validuser) {
        this.urlValid = validuser;
    }

    public int getPlaystate() {
        return playstate;
    }

    public void setPlaystate(int playstate) {
        this.playstate = playstate;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getPlayIndex() {
        return playIndex;
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    public int getTempIndex() {
        return tempIndex;
    }

    public void setTempIndex(int tempIndex) {
        this.tempIndex = tempIndex;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    /**
     * Leaves the strings and playUtils null, the numbers 0 and urlValid false.
     */
    public LiveTakeTwoEntity() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nickname);
        dest.writeString(this.age);
        dest.writeString(this.price);
        dest.writeString(this.userid);
        dest.writeString(this.headpho);
        dest.writeString(this.push_url);
        // Writes true as 1 and false as 0. On reading, any non-zero byte counts as true.
        dest.writeByte(this.urlValid ? (byte) 1 : (byte) 0);
        dest.writeString(this.memosound);
        dest.writeString(this.room_id);
        dest.writeString(this.state);
        dest.writeInt(this.playstate);
        dest.writeInt(this.playIndex);
        dest.writeInt(this.tempIndex);
        dest.writeLong(this.addTime);
    }

    /**
     * No super call is needed because the class implements Parcelable directly. Values are read
     * back in the order they were written: nine strings with the flag byte after push_url, then
     * three ints and the long.
     */
    public LiveTakeTwoEntity(Parcel in) {
        this.nickname = in.readString();
        this.age = in.readString();
        this.price = in.readString();
        this.userid = in.readString();
        this.headpho = in.readString();
        this.push_url = in.readString();
        this.urlValid = in.readByte() != 0;
        this.memosound = in.readString();
        this.room_id = in.readString();
        this.state = in.readString();
        this.playstate = in.readInt();
        this.playIndex = in.readInt();
        this.tempIndex = in.readInt();
        this.addTime = in.readLong();
    }

    /**
     * Android looks up this static field by the name CREATOR when it rebuilds the object from a
     * parcel.
     */
    public static final Creator<LiveTakeTwoEntity> CREATOR = new Creator<LiveTakeTwoEntity>() {
        @Override
        public LiveTakeTwoEntity createFromParcel(Parcel source) {
            return new LiveTakeTwoEntity(source);
        }

        @Override
        public LiveTakeTwoEntity[] newArray(int size) {
            return new LiveTakeTwoEntity[size];
        }
    };

    /**
     * Neither written nor read by the parcel code, so it does not survive parceling. The holder
     * must set it again on a rebuilt copy.
     */
    public PlayUtils playUtils;
}
