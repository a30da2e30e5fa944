/*
 * The current user's profile, held in public fields named after the server's keys, with
 * LivePrivilegeData nested for level info. Parceling goes through Gson: writeToParcel writes the
 * whole object as one JSON string, and CREATOR parses it back. Any new non-static field therefore
 * travels with no parcel code. CREATOR itself is left out because Gson skips static fields by
 * default.
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;
import java.util.List;

/** The current user's profile and marriage wishes, as the server sends them. */
public class PersonalInfo implements Parcelable {
    public String userid;
    public String usernum;
    public String nickname;
    public String sex;
    /**
     * Numeric values such as age stay Strings; Gson also reads a JSON number into a String field.
     */
    public String age;
    public String birthday;
    public String headpho;
    public String smallheadpho;
    public String midleheadpho;
    public String verify;
    public String is_certified;
    public String bind_phonenumber;
    public String live_resolution;
    /**
     * An int field, so a missing key leaves 0.
     */
    public int show_reverse_call;
    public String anchor_type;
    public LivePrivilegeData level_info;
    public String area;
    public String hometown;
    public String height;
    public String income;
    public String education;
    public String work;
    public String have_car;
    public String have_house;
    public String marital_status;
    public String marry_time;
    public String label;
    public String likelabel;
    public String interest;
    public String introduce;
    public String requirement;
    /**
     * Null, not empty, when the answer omits it.
     */
    public List<String> marriage_img;
    public int update_marriage;
    public String reg_age;
    public String reg_height;
    public String reg_area;
    public String reg_education;
    public String reg_income;
    public String reg_car;
    public String reg_house;
    public String memoText;
    public String memoSound;
    public String memomemotime;
    public String soundprice;
    public String videoprice;
    public String pricedesc;
    public String canvideo;
    public String canvoice;
    /**
     * A missing key leaves 0.0.
     */
    public float data_percent;

    @Override
    public int describeContents() {
        return 0;
    }

    /** Written as its JSON, the way the server sends it. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson omits null fields by default, and they come back null after unparceling.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<PersonalInfo> CREATOR = new Creator<PersonalInfo>() {
        @Override
        public PersonalInfo createFromParcel(Parcel in) {
            // A null string read from the parcel makes Gson return null instead of an object.
            return new Gson().fromJson(in.readString(), PersonalInfo.class);
        }

        @Override
        public PersonalInfo[] newArray(int size) {
            return new PersonalInfo[size];
        }
    };

    /** The user's live level: experience, level and its image, and the privileges that come with it. */
    public static class LivePrivilegeData {
        /**
         * All level values are Strings, even the numeric ones such as exp and level.
         */
        public String exp;
        public String exp_per;
        public String level;
        public String img;
        public String welcome_type;
        public String bullet_screen_type;
    }
}
