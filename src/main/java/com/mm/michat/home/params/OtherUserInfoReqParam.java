package com.mm.michat.home.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.mm.michat.common.entity.BeanTwoButtonWithImgDialog;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.entity.SelfCoverlInfo;

import java.util.List;

/**
 * Another user's profile: the request for it (userid and which parts to send, each "Y"/"N") and,
 * once answered, the profile, the viewer's relation to that user and the profile page's lists.
 * It also travels between screens (in an Intent or Bundle) as the user being chatted with; it is
 * parcelled as its JSON.
 */
public class OtherUserInfoReqParam implements Parcelable {

    public String userid;
    public String getphotoheader;
    public String gettrendheader;
    public String getgiftheader;
    public String gethonorheader;
    public String getevalheader;
    public String getfriendly;
    /** Where the chat was opened from ("1": the marriage square). */
    public String where;

    public String usernum;
    public String nickname;
    public String headpho;
    public String midleheadpho;
    public String cover_url;
    public String sex;
    public String age;
    public String height;
    public String area;
    public String work;
    public String education;
    public String income;
    public String hometown;
    public String have_car;
    public String have_house;
    public String married;
    public String marital_status;
    public String marry_time;
    public String label;
    public String likelabel;
    public String memotext;
    public String memoSound;
    public String memomemotime;
    public String wc;
    public String plutevalue;
    public String videourl;
    public String verify;
    public String verify_name;
    public String verify_color;
    public String is_show_verify;
    public String issystemuser;
    public String level;
    public String anchor_type;
    public String live_status;
    public String go_to_live;
    public String go_to_dating;
    public String jump_index;
    public String show_detail;
    public String soundprice;
    public String videoprice;
    public String pricedesc;
    public String reg_age;
    public String reg_height;
    public String reg_area;
    public String reg_education;
    public String reg_income;
    public String reg_car;
    public String reg_house;

    public String isfollow;
    public String isblack;
    public String is_friend;
    /** "0" when the viewer has not greeted the user; "" until the profile is answered. */
    public String is_greet = "";
    public String is_locks;
    public String locks_msg;
    public String cancel_report;
    public String friendly;
    public String getRelationMe;
    public FriendInfo friendInfo;
    public VipInfo vipInfo;
    public List<String> warning_notice_new;
    public List<String> qrm_content;
    public String qrm_img;
    public String qrm_top;

    public String photoscount;
    public String trendscount;
    public String shortvideocount;
    public String bachelor_group_counts;
    public List<SelfCoverlInfo.CoverPho> coverList;
    public String giftscount;
    public String gift_title;
    public String gifthide;
    public String isexclusivegift;
    public List<OtherUserInfoGifts> giftsList;
    public String medalscount;
    public String medalsusercount;
    public String medal_title;
    public List<OtherUserInfoHonors> medalsList;
    public ShareInfo share;
    public BeanTwoButtonWithImgDialog authen_metadata;

    /** How close the viewer and the user are, and how close they must be for more. */
    public static class FriendInfo {
        public String friendly;
        public int friendlyneed;
    }

    /** The user's VIP badges, each "Y" when held. */
    public static class VipInfo {
        public String yellow;
        public String red;
        public String purple;
    }

    public static final Creator<OtherUserInfoReqParam> CREATOR = new Creator<OtherUserInfoReqParam>() {
        @Override
        public OtherUserInfoReqParam createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), OtherUserInfoReqParam.class);
        }

        @Override
        public OtherUserInfoReqParam[] newArray(int size) {
            return new OtherUserInfoReqParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }
}
