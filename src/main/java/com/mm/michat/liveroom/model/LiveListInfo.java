/*
 * Carries one live-room list entry. Gson fills the public fields from the JSON keys named in
 * @SerializedName, and the Parcel constructor together with writeToParcel lets the entry travel
 * inside a parcel. The parent AdBaseBean reads and writes its own part of the parcel first, and
 * then this class handles its fields in one fixed order that both methods share. Gson builds the
 * object through the public no-argument constructor, so the field initializers act as defaults for
 * keys the JSON leaves out. The fields have_guest, isshow, is_sys and hour_rank_mark are never
 * written to the parcel, so a copy rebuilt from a parcel holds only their initial values.
 */
package com.mm.michat.liveroom.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.home.entity.AdBaseBean;

/**
 * 直播列表
 */
public class LiveListInfo extends AdBaseBean {


    /**
     * Defaults to true, so an entry whose JSON omits is_live is treated as live. In a parcel it
     * travels as the int 1 or 0.
     */
    @SerializedName("is_live")
    public boolean is_live = true;
    @SerializedName("usernum")
    public String usernum = "";
    @SerializedName("anchor")
    public String anchor;
    @SerializedName("header")
    public String header;
    @SerializedName("nick_name")
    public String nick_name = "";  //主播名称
    @SerializedName("sex")
    public String sex;
    @SerializedName("title")
    public String title; //房间名称
    @SerializedName("room_id")
    public String room_id;
    @SerializedName("cover_img")
    public String cover_img; //背景
    @SerializedName("location_area")
    public String location_area; //地区
    @SerializedName("age")
    public String age;
    @SerializedName("look_num")
    public String look_num; //在线
    @SerializedName("isfollow")
    public String isfollow;
    @SerializedName("type")
    public String type;
    @SerializedName("video_cover_url")
    public String video_cover_url;
    @SerializedName("video_url")
    public String video_url;
    @SerializedName("gethongbao")
    public int gethongbao;
    @SerializedName("linkStatus")
    public int linkStatus;
    @SerializedName("hold_time")
    public int hold_time;
    @SerializedName("start_time")
    public long start_time;
    @SerializedName("clear_mode")
    public String clear_mode;
    @SerializedName("popup")
    public String popup;
    @SerializedName("price_desc")
    public String price_desc;
    @SerializedName("height")
    public String height;
    @SerializedName("area")
    public String area;
    @SerializedName("price")
    public String price;
    @SerializedName("alone_mic_desc")
    public String alone_mic_desc = "";
    @SerializedName("blind_age")
    public String blind_age;
    @SerializedName("blind_area")
    public String blind_area;
    @SerializedName("blind_sex")
    public String blind_sex;
    /**
     * The JSON key blind_nickname lands in blind_name, so the wire name and the Java name differ.
     * Renaming the field keeps the mapping, but editing the annotation changes which key is read.
     */
    @SerializedName("blind_nickname")
    public String blind_name;
    /**
     * The JSON key blind_headpho fills blind_head, so the field and key names differ here as well.
     */
    @SerializedName("blind_headpho")
    public String blind_head;
    @SerializedName("blind_hometown")
    public String blind_hometown;
    @SerializedName("blind_love_desc")
    public String blind_love_desc;
    @SerializedName("blind_invite_sure")
    public String blind_invite_sure;
    @SerializedName("blind_invite_cancel")
    public String blind_invite_cancel;
    @SerializedName("is_on_mic")
    public boolean is_on_mic = false;
    @SerializedName("corner_mark")
    public String corner_mark = "";
    @SerializedName("corner_mark_key")
    public String corner_mark_key = "";

    @SerializedName("stay_time")
    public int stay_time;//倒计时

    /**
     * Filled from JSON but left out of writeToParcel, so a parceled copy always has 0 here.
     */
    @SerializedName("have_guest")
    public int have_guest = 0;

    /**
     * Has no annotation and is not parceled. It starts as "0", and a rebuilt copy keeps that
     * value.
     */
    public String isshow = "0";


    /**
     * Not parceled, so a copy made from a parcel falls back to "0".
     */
    @SerializedName("is_sys")
    public String is_sys="0";

    /**
     * Not parceled, so a rebuilt copy carries an empty string.
     */
    @SerializedName("hour_rank_mark")
    public String hour_rank_mark=""; // 榜单跑马灯

    @SerializedName("single_desc")
    public String single_desc="";

    @SerializedName("free_link_card")
    public String free_link_card="";

    /**
     * Reads values in exactly the order writeToParcel wrote them. super(in) must run first because
     * the parent's data sits at the front of the parcel. A new field needs a read here and a write
     * there at the same position; a single mismatch shifts every later value into the wrong field.
     */
    public LiveListInfo(Parcel in) {
        super(in);
        // The int written as 1 reads back as true, and 0 reads back as false.
        is_live = in.readInt() == 1;
        usernum = in.readString();
        anchor = in.readString();
        header = in.readString();
        nick_name = in.readString();
        sex = in.readString();
        title = in.readString();
        room_id = in.readString();
        cover_img = in.readString();
        location_area = in.readString();
        age = in.readString();
        look_num = in.readString();
        isfollow = in.readString();
        type = in.readString();
        video_cover_url = in.readString();
        video_url = in.readString();
        gethongbao = in.readInt();
        linkStatus = in.readInt();
        hold_time = in.readInt();
        start_time = in.readLong();
        clear_mode = in.readString();
        popup = in.readString();
        price_desc = in.readString();
        height = in.readString();
        area = in.readString();
        price = in.readString();
        alone_mic_desc = in.readString();
        blind_age = in.readString();
        blind_area = in.readString();
        blind_sex = in.readString();
        blind_name = in.readString();
        blind_head = in.readString();
        blind_hometown = in.readString();
        blind_love_desc = in.readString();
        blind_invite_sure = in.readString();
        blind_invite_cancel = in.readString();
        is_on_mic = in.readInt() == 1;
        corner_mark = in.readString();
        corner_mark_key = in.readString();
        stay_time = in.readInt();
        single_desc = in.readString();
        free_link_card = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The parent's fields go first, matching the super(in) call in the reading constructor.
        super.writeToParcel(parcel, i);
        // Both booleans, this one and is_on_mic, are stored as 1 or 0 because they are written
        // with writeInt.
        parcel.writeInt(is_live == true ? 1 : 0);
        parcel.writeString(usernum);
        parcel.writeString(anchor);
        parcel.writeString(header);
        parcel.writeString(nick_name);
        parcel.writeString(sex);
        parcel.writeString(title);
        parcel.writeString(room_id);
        parcel.writeString(cover_img);
        parcel.writeString(location_area);
        parcel.writeString(age);
        parcel.writeString(look_num);
        parcel.writeString(isfollow);
        parcel.writeString(type);
        parcel.writeString(video_cover_url);
        parcel.writeString(video_url);
        parcel.writeInt(gethongbao);
        parcel.writeInt(linkStatus);
        parcel.writeInt(hold_time);
        parcel.writeLong(start_time);
        parcel.writeString(clear_mode);
        parcel.writeString(popup);
        parcel.writeString(price_desc);
        parcel.writeString(height);
        parcel.writeString(area);
        parcel.writeString(price);
        parcel.writeString(alone_mic_desc);
        parcel.writeString(blind_age);
        parcel.writeString(blind_area);
        parcel.writeString(blind_sex);
        parcel.writeString(blind_name);
        parcel.writeString(blind_head);
        parcel.writeString(blind_hometown);
        parcel.writeString(blind_love_desc);
        parcel.writeString(blind_invite_sure);
        parcel.writeString(blind_invite_cancel);
        parcel.writeInt(is_on_mic == true ? 1 : 0);
        parcel.writeString(corner_mark);
        parcel.writeString(corner_mark_key);
        parcel.writeInt(stay_time);
        parcel.writeString(single_desc);
        parcel.writeString(free_link_card);
    }

    /**
     * Returns 0 because no file descriptors are placed in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR when it unparcels the type.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * given size whose slots are null.
     */
    public static final Parcelable.Creator<LiveListInfo> CREATOR = new Parcelable.Creator<LiveListInfo>() {
        @Override
        public LiveListInfo createFromParcel(Parcel in) {
            return new LiveListInfo(in);
        }

        @Override
        public LiveListInfo[] newArray(int size) {
            return new LiveListInfo[size];
        }
    };

    /**
     * Gson uses this constructor, as does code that builds entries by hand. Fields start at their
     * initializer values: null for most strings, and 0 or false for primitives without an
     * initializer.
     */
    public LiveListInfo() {
    }


}
