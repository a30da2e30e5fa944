/*
 * Holds one trend as parsed from the server's JSON. Every field is a String except the picture
 * list, the share object, the pictures' sizes and the showLine flag. Across a Parcel the whole
 * object travels as one JSON string: writeToParcel serializes it with Gson and CREATOR parses that
 * string back. This way the nested PicturesBean list and ShareInfo go along without a
 * field-by-field parcel layout.
 */
package com.mm.michat.personal.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;
import com.mm.michat.common.entity.ShareInfo;
import java.io.Serializable;
import java.util.List;

/** One trend (post) of a user, as the server sends it. */
public class TrendsModel implements Parcelable {
    public String trendid;
    public String userid;
    public String nickname;
    public String usernum;
    public String smallheadpho;
    public String gender;
    public String age;
    public String area;
    public String title;
    /**
     * Flags such as this one, is_up, isfollow and islock are kept as strings exactly as the JSON
     * gives them, so any test on them must compare text.
     */
    public String isvideo;
    public List<PicturesBean> pictures;
    public String picturesJson;
    public ShareInfo share;
    public String shareJson;
    public String evaluationok;
    public String is_up;
    public String comments;
    public String isfollow;
    public String islock;
    public String itemtype;
    public String status;
    public String reason;
    public String dateline;
    public String timedes;
    public String onlineDes;
    public String dist;
    public String address;
    public String accusationUrl;
    public String go_to_live;
    public String go_to_dating;
    public String theme_id;
    public String theme_name;
    /**
     * A plain boolean, false unless set; Gson writes it out with the other fields, so its value
     * survives a parcel round trip.
     */
    public boolean showLine;

    @Override
    public int describeContents() {
        return 0;
    }

    /** Written as its JSON, the way the server sends it. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<TrendsModel> CREATOR = new Creator<TrendsModel>() {
        @Override
        public TrendsModel createFromParcel(Parcel in) {
            // Reads back the single string that writeToParcel wrote. Gson skips static fields such
            // as CREATOR, so only instance data is restored.
            return new Gson().fromJson(in.readString(), TrendsModel.class);
        }

        @Override
        public TrendsModel[] newArray(int size) {
            return new TrendsModel[size];
        }
    };

    /** One picture or video of a trend. */
    public static class PicturesBean implements Serializable {
        public String url;
        public String converurl;
        public String isvideo;
        /**
         * Width and height stay 0 when the JSON lacks them, because Gson leaves unset primitives
         * at their default.
         */
        public int width;
        public int height;
    }
}
