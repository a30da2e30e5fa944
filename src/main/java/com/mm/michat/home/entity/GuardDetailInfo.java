/*
 * Carries one guard relationship record (image, friendliness text, relation, next title, user id,
 * names and a list of action buttons) and moves it between screens as a Parcelable. paseJsonData
 * builds it from the JSON object inside an ApiResponse by reading each key by hand. writeToParcel
 * and the Parcel constructor copy the same eight fields in one fixed order. The nested Link type
 * holds one button's name, type and url, and it travels as a typed list inside the outer record.
 */
package com.mm.michat.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.ApiResponse;

public class GuardDetailInfo implements Parcelable {
    public GuardDetailInfo() {

    }

    @SerializedName("img")
    public String img;
    @SerializedName("friendly")
    public String friendly;
    @SerializedName("relation")
    public String relation;
    @SerializedName("nexttitle")
    public String nexttitle;
    @SerializedName("userid")
    public String userid;
    @SerializedName("link")
    public List<Link> link;
    @SerializedName("names")
    public String names;
    @SerializedName("friendly_img")
    public String friendlyimg;

    /**
     * Starts from an empty instance and fills a field only when its key is present and not JSON
     * null, so an absent key leaves the field null instead of failing. Any exception ends the
     * parsing, for example data that is not a JSON object or a value that cannot be read as a
     * string. The partly filled instance is still returned, and keys read before the failure keep
     * their values.
     */
    public static GuardDetailInfo paseJsonData(ApiResponse response) {
        GuardDetailInfo guardDetailInfo = new GuardDetailInfo();
        Gson gson = new Gson();
        try {
            JsonObject jsonObject = response.getData().getAsJsonObject();
            if (jsonObject.has("img") && !jsonObject.get("img").isJsonNull()) {
                guardDetailInfo.img = jsonObject.get("img").getAsString();
            }
            if (jsonObject.has("friendly_img") && !jsonObject.get("friendly_img").isJsonNull()) {
                guardDetailInfo.friendlyimg = jsonObject.get("friendly_img").getAsString();
            }
            if (jsonObject.has("names") && !jsonObject.get("names").isJsonNull()) {
                guardDetailInfo.names = jsonObject.get("names").getAsString();
            }
            if (jsonObject.has("friendly") && !jsonObject.get("friendly").isJsonNull()) {
                guardDetailInfo.friendly = jsonObject.get("friendly").getAsString();
            }
            if (jsonObject.has("relation") && !jsonObject.get("relation").isJsonNull()) {
                guardDetailInfo.relation = jsonObject.get("relation").getAsString();
            }
            if (jsonObject.has("nexttitle") && !jsonObject.get("nexttitle").isJsonNull()) {
                guardDetailInfo.nexttitle = jsonObject.get("nexttitle").getAsString();
            }
            if (jsonObject.has("userid") && !jsonObject.get("userid").isJsonNull()) {
                guardDetailInfo.userid = jsonObject.get("userid").getAsString();
            }
            // The list is built through a TypeToken because a plain List class would lose the Link
            // element type. If link is present but is not an array, getAsJsonArray throws, the
            // catch below takes over and link stays null.
            if (jsonObject.has("link") && !jsonObject.get("link").isJsonNull()) {
                guardDetailInfo.link = gson.fromJson(jsonObject.get("link").getAsJsonArray(), new TypeToken<List<Link>>() {
                }.getType());

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return guardDetailInfo;
    }

    public static final Creator<GuardDetailInfo> CREATOR = new Creator<GuardDetailInfo>() {
        @Override
        public GuardDetailInfo createFromParcel(Parcel parcel) {
            return new GuardDetailInfo(parcel);
        }

        @Override
        public GuardDetailInfo[] newArray(int size) {
            return new GuardDetailInfo[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in GuardDetailInfo(Parcel) exactly.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(img);
        parcel.writeString(friendly);
        parcel.writeString(relation);
        parcel.writeString(nexttitle);
        parcel.writeString(userid);
        // A null list is written as a -1 length and createTypedArrayList turns it back into null,
        // so a missing link survives the round trip as null.
        parcel.writeTypedList(link);
        parcel.writeString(names);
        parcel.writeString(friendlyimg);
    }

    public GuardDetailInfo(Parcel parcel) {
        this.img = parcel.readString();
        this.friendly = parcel.readString();
        this.relation = parcel.readString();
        this.nexttitle = parcel.readString();
        this.userid = parcel.readString();
        this.link = parcel.createTypedArrayList(Link.CREATOR);
        this.names = parcel.readString();
        this.friendlyimg = parcel.readString();
    }

    /**
     * One action button: Gson fills button_name, button_type and url from each element of the link
     * array, and the Parcel pair below writes and reads them in the same three-field order.
     */
    public static class Link implements Parcelable {

        public static final String INVIET_GIFT = "invite_gift";
        public static final String SEND_GIFT = "send_gift";
        public static final String HIDE_FRIENDLY = "hide_friendly";
        public static final String GIVE_UP = "give_up";
        public static final String RELIEVE_FRIENDLY = "relieve_friendly";

        public Link() {
        }

        @SerializedName("button_name")
        public String button_name;
        @SerializedName("button_type")
        public String button_type;
        @SerializedName("url")
        public String url;

        public static final Creator<Link> CREATOR = new Creator<Link>() {
            @Override
            public Link createFromParcel(Parcel parcel) {
                return new Link(parcel);
            }

            @Override
            public Link[] newArray(int size) {
                return new Link[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(button_name);
            parcel.writeString(button_type);
            parcel.writeString(url);
        }

        public Link(Parcel parcel) {
            this.button_name = parcel.readString();
            this.button_type = parcel.readString();
            this.url = parcel.readString();
        }
    }
}
