/*
 * Describes one user in a list, such as a profile card with photos, age, verification, online
 * state, voice memo, live room and registration details, filled by Gson through the
 * @SerializedName keys. Besides the server fields, it holds local playback and download state for
 * the voice memo. convertToOtherUserInfo turns a subset of fields into a JSON request parameter. A
 * few helpers turn raw string codes into booleans. writeToParcel and the Parcel constructor copy
 * most fields in one fixed order for the CREATOR.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.zego.model.LiveCheckUserInfoEntity;

import java.io.File;

import unnamed.StringUtils;

public class UserlistInfo extends AdBaseBean {
    /**
     * Starts as an empty string rather than null, as do usernum, memoSound, memomemotime,
     * corner_mark, corner_mark_key, blind_id and label, so a freshly built instance gives "" when
     * no value was set. The Parcel constructor replaces these with whatever was written, which may
     * be null.
     */
    @SerializedName(value = "userid")
    public String userid = "";
    @SerializedName(value = "usernum")
    public String usernum = "";
    @SerializedName(value = "nickname")
    public String nickname;
    @SerializedName(value = "midleheadpho")
    public String midleheadpho;
    @SerializedName(value = "headpho")
    public String headpho;
    @SerializedName(value = "cover_url")
    public String cover_url;
    @SerializedName(value = "age")
    public String age;
    @SerializedName(value = "wc")
    public String wc;
    @SerializedName(value = "plutevalue")
    public String plutevalue;
    @SerializedName(value = "memotext") //个性签名
    public String memotext;
    @SerializedName(value = "verify") // 1代表认证
    public String verify;
    @SerializedName(value = "verify_name") //认证标签
    public String verify_name;
    @SerializedName(value = "verify_color") //认证标签颜色
    public String verify_color;

    @SerializedName(value = "videourl")
    public String videourl;
    @SerializedName(value = "sex")
    public String sex;
    @SerializedName(value = "height")
    public String height;
    @SerializedName(value = "online")
    public String online;
    @SerializedName(value = "married")
    public String married;
    @SerializedName(value = "work")
    public String work;
    @SerializedName(value = "area")
    public String area;
    /**
     * Parsed by Gson into the LiveListInfo model and carried through the Parcel as a nested
     * Parcelable.
     */
    @SerializedName(value = "living_info")
    public LiveListInfo living_info;
    @SerializedName(value = "anchor_type")
    public String anchor_type;
    @SerializedName(value = "distance")
    public String distance;
    @SerializedName(value = "interested")
    public String interested;
    @SerializedName(value = "constellation")
    public String constellation;
    @SerializedName("memosound")
    public String memoSound = "";
    @SerializedName("memomemotime")
    public String memomemotime = "";
    @SerializedName(value = "isFollower") // 是否已经关注它
    public boolean isFollower;
    /**
     * Local playback state with a default of false. Like isFollower and tryDownloadedVoiceFail, it
     * is parceled as a single byte.
     */
    @SerializedName(value = "isPlaying") //是否正在播放
    public boolean isPlaying = false;
    @SerializedName(value = "vip_info") // 是否 vip
    public LiveCheckUserInfoEntity.DataBean.VipInfoBean vip_info;
    @SerializedName(value = "voiceLocalUrl")
    public String voiceLocalUrl;
    @SerializedName(value = "tryDownloadedVoiceFail")
    public boolean tryDownloadedVoiceFail = false;
    @SerializedName(value = "corner_mark")
    public String corner_mark = ""; //角标
    @SerializedName(value = "corner_mark_key")
    public String corner_mark_key = "";//角标 key
    /**
     * Neither this File nor vip_info is written to the Parcel, so an instance rebuilt through
     * CREATOR has both as null.
     */
    @SerializedName(value = "VoiceLocalFile")
    public File VoiceLocalFile;
    /**
     * pfc and isshow default to the string "0" and stay strings, so callers compare them as text.
     */
    @SerializedName(value = "pfc")
    public String pfc = "0";
    @SerializedName(value = "isshow")
    public String isshow = "0";

    @SerializedName(value = "blind_id")
    public String blind_id = "";

    @SerializedName("gotoUrl")
    public String gotoUrl;

    /**
     * Codes stored in sex; isLady compares against LADY.
     */
    public static final String MAN = "1";
    public static final String LADY = "2";

    @SerializedName("reg_age")
    public String reg_age;
    @SerializedName("reg_height")
    public String reg_height;
    @SerializedName("reg_area")
    public String reg_area;
    @SerializedName("income")
    public String income;
    @SerializedName("marital_status")
    public String marital_status;
    @SerializedName("label")
    public String label = "";
    @SerializedName("hometown")
    public String hometown;
    @SerializedName("introduce")
    public String introduce;
    @SerializedName("marry_time")
    public String marry_time;
    @SerializedName("have_house")
    public String have_house;
    @SerializedName("have_car")
    public String have_car;
    @SerializedName("education")
    public String education;
    @SerializedName("reg_car")
    public String reg_car;
    @SerializedName("reg_house")
    public String reg_house;
    @SerializedName("reg_income")
    public String reg_income;


    /**
     * Copies 16 identity, profile and voice memo fields into an OtherUserInfoReqParam and returns
     * it as a JSON string through Gson. Fields such as area, online or the reg_ values are not
     * carried over, and Gson's default settings leave null fields out of the JSON.
     */
    public String convertToOtherUserInfo() {
        OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
        otherUserInfoReqParam.userid = this.userid;
        otherUserInfoReqParam.nickname = this.nickname;
        otherUserInfoReqParam.midleheadpho = this.midleheadpho;
        otherUserInfoReqParam.headpho = this.headpho;
        otherUserInfoReqParam.age = this.age;
        otherUserInfoReqParam.wc = this.wc;
        otherUserInfoReqParam.plutevalue = this.plutevalue;
        otherUserInfoReqParam.memotext = this.memotext;
        otherUserInfoReqParam.verify = this.verify;
        otherUserInfoReqParam.verify_name = this.verify_name;
        otherUserInfoReqParam.verify_color = this.verify_color;
        otherUserInfoReqParam.videourl = this.videourl;
        otherUserInfoReqParam.sex = this.sex;
        otherUserInfoReqParam.height = this.height;
        otherUserInfoReqParam.memoSound = this.memoSound;
        otherUserInfoReqParam.memomemotime = this.memomemotime;

        Gson gson = new Gson();
        return gson.toJson(otherUserInfoReqParam);

    }

    /**
     * Calls equals on the constant, so a null sex returns false instead of throwing; only the code
     * "2" counts.
     */
    public boolean isLady() {
        if (LADY.equals(sex)) {
            return true;
        }
        return false;
    }

    // 返回是否认证状态
    public boolean isVerify() {
        // Only the exact string "1" counts as verified; null, empty or any other code gives false.
        if ("1".equals(verify)) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only when both headpho and videourl pass StringUtils.isNotEmpty, so a user with
     * a video url but no head photo is not treated as video.
     */
    public boolean isVideo() {
        if (!StringUtils.isNotEmpty(headpho)) {
            return false;
        }

        return StringUtils.isNotEmpty(videourl);
    }

    /**
     * Lets Android rebuild UserlistInfo objects and arrays from a Parcel through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<UserlistInfo> CREATOR = new Parcelable.Creator<UserlistInfo>() {
        @Override
        public UserlistInfo createFromParcel(Parcel parcel) {
            return new UserlistInfo(parcel);
        }

        @Override
        public UserlistInfo[] newArray(int size) {
            return new UserlistInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Booleans go in as single bytes, and the Parcel constructor treats any nonzero byte as
        // true.
        parcel.writeByte((byte) (isFollower ? 1 : 0));
        // blind_id is written second, out of declaration order, and the constructor reads it
        // second as well. Any field added here needs a read at the same position, or every later
        // value shifts into the wrong field.
        parcel.writeString(this.blind_id);
        parcel.writeString(this.userid);
        parcel.writeString(this.usernum);
        parcel.writeString(this.nickname);
        parcel.writeString(this.midleheadpho);
        parcel.writeString(this.headpho);
        parcel.writeString(this.cover_url);
        parcel.writeString(this.age);
        parcel.writeString(this.wc);
        parcel.writeString(this.plutevalue);
        parcel.writeString(this.memotext);
        parcel.writeString(this.verify);
        parcel.writeString(this.verify_name);
        parcel.writeString(this.verify_color);
        parcel.writeString(this.videourl);
        parcel.writeString(this.sex);
        parcel.writeString(this.height);
        parcel.writeString(this.online);
        parcel.writeString(this.married);
        parcel.writeString(this.work);
        parcel.writeString(this.area);
        // The nested LiveListInfo is written with its class name, and the constructor needs
        // LiveListInfo's class loader to rebuild it. A null living_info is written and read back
        // as null.
        parcel.writeParcelable(this.living_info, i);
        parcel.writeString(this.anchor_type);
        parcel.writeString(this.distance);
        parcel.writeString(this.interested);
        parcel.writeString(this.constellation);
        parcel.writeString(memoSound);
        parcel.writeString(memomemotime);
        parcel.writeByte((byte) (isPlaying ? 1 : 0));
        parcel.writeString(this.voiceLocalUrl);
        parcel.writeByte((byte) (tryDownloadedVoiceFail ? 1 : 0));
        parcel.writeString(this.corner_mark);
        parcel.writeString(this.corner_mark_key);
        parcel.writeString(this.pfc);
        parcel.writeString(this.isshow);
        parcel.writeString(this.gotoUrl);
        parcel.writeString(this.reg_age);
        parcel.writeString(this.reg_height);
        parcel.writeString(this.reg_area);
        parcel.writeString(this.income);
        parcel.writeString(this.marital_status);
        parcel.writeString(this.label);
        parcel.writeString(this.hometown);
        parcel.writeString(this.introduce);
        parcel.writeString(this.marry_time);
        parcel.writeString(this.have_house);
        parcel.writeString(this.have_car);
        parcel.writeString(this.education);
        parcel.writeString(this.reg_car);
        parcel.writeString(this.reg_house);
        parcel.writeString(this.reg_income);
    }

    /**
     * Lets Gson create the object through a no-arg constructor before filling its fields.
     */
    public UserlistInfo() {
    }

    /**
     * Rebuilds an instance for CREATOR by reading the values back in writeToParcel's order; the
     * field initializers run first and are then overwritten by these reads.
     */
    public UserlistInfo(Parcel parcel) {
        this.isFollower = parcel.readByte() != 0;
        this.blind_id = parcel.readString();
        this.userid = parcel.readString();
        this.usernum = parcel.readString();
        this.nickname = parcel.readString();
        this.midleheadpho = parcel.readString();
        this.headpho = parcel.readString();
        this.cover_url = parcel.readString();
        this.age = parcel.readString();
        this.wc = parcel.readString();
        this.plutevalue = parcel.readString();
        this.memotext = parcel.readString();
        this.verify = parcel.readString();
        this.verify_name = parcel.readString();
        this.verify_color = parcel.readString();
        this.videourl = parcel.readString();
        this.sex = parcel.readString();
        this.height = parcel.readString();
        this.online = parcel.readString();
        this.married = parcel.readString();
        this.work = parcel.readString();
        this.area = parcel.readString();
        this.living_info = parcel.readParcelable(LiveListInfo.class.getClassLoader());
        this.anchor_type = parcel.readString();
        this.distance = parcel.readString();
        this.interested = parcel.readString();
        this.constellation = parcel.readString();
        this.memoSound = parcel.readString();
        this.memomemotime = parcel.readString();
        this.isPlaying = parcel.readByte() != 0;
        this.voiceLocalUrl = parcel.readString();
        this.tryDownloadedVoiceFail = parcel.readByte() != 0;
        this.corner_mark = parcel.readString();
        this.corner_mark_key = parcel.readString();
        this.pfc = parcel.readString();
        this.isshow = parcel.readString();
        this.gotoUrl = parcel.readString();
        this.reg_age = parcel.readString();
        this.reg_height = parcel.readString();
        this.reg_area = parcel.readString();
        this.income = parcel.readString();
        this.marital_status = parcel.readString();
        this.label = parcel.readString();
        this.hometown = parcel.readString();
        this.introduce = parcel.readString();
        this.marry_time = parcel.readString();
        this.have_house = parcel.readString();
        this.have_car = parcel.readString();
        this.education = parcel.readString();
        this.reg_car = parcel.readString();
        this.reg_house = parcel.readString();
        this.reg_income = parcel.readString();
    }
}
