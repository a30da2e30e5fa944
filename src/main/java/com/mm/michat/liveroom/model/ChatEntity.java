/*
 * Holds one live-room chat message mapped from compact JSON. Each field carries a Gson
 * @SerializedName with a short key, such as "k" for the type or "j" for the text. Four nested
 * static classes hold the structured parts found under "blind", "cc", "a8" and "u". Gson fills
 * fields by reflection, not through the setters, so a setter's logic runs only when code calls it.
 * When a key is missing, a field keeps its initializer, which is why several fields start at "" or
 * -1 instead of null or 0. Apart from toString, the only method with logic is
 * GiftdataBean.setSvg_url, which normalizes the gift's svg address.
 */
package com.mm.michat.liveroom.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.app.MiChatApplication;

import java.util.List;

import unnamed.ChannelConfig;
import unnamed.CryptoUtil;

/**
 * Serialized keys must stay unique within each class, because Gson rejects a class that declares
 * two fields with the same JSON name. A new field therefore needs a key not used here. The nested
 * classes may reuse keys such as "g" because they are parsed from separate JSON objects.
 */
public class ChatEntity {
    /**
     * age and area have no initializer, like headurl, home, msgContent, msg_btn, msg_btn_in,
     * nickname, sex, userid and usernum, so each of them is null when its key is absent.
     */
    @SerializedName("b1")
    private String age;
    @SerializedName("b2")
    private String area;
    /**
     * Null when the message carries no "blind" object, so a caller of getBlind_date must check for
     * null before reading its fields.
     */
    @SerializedName("blind")
    private BlindDate blind_date;
    /**
     * Starts as "" rather than null. It becomes null only if the JSON sends an explicit null for
     * "c_room" or a caller passes null to the setter.
     */
    @SerializedName("c_room")
    private String close_liveroom = "";
    /**
     * Stays -1 when "v" is absent. A present value must be a JSON number, or Gson fails the whole
     * parse.
     */
    @SerializedName("v")
    private int dan_dazzle = -1;
    /**
     * envelopes_id ("w"), fans_medal_level ("z"), fans_medal_name ("y") and first_punch ("x") all
     * start as "", so a message lacking these keys yields empty strings, not null.
     */
    @SerializedName("w")//红包编号
    private String envelopes_id = "";
    @SerializedName("z")//粉丝等级
    private String fans_medal_level = "";
    @SerializedName("y")//粉丝名字
    private String fans_medal_name = "";
    @SerializedName("x")
    private String first_punch = "";
    /**
     * Null when the message has no "u" object, so gift handling must check getGiftdata for null
     * first.
     */
    @SerializedName("u")//礼物的数据
    private GiftdataBean giftdata;
    /**
     * guard_days ("p") and guard_id ("o") are kept as strings and default to "", so any numeric
     * use needs parsing by the caller.
     */
    @SerializedName("p")//守护天数
    private String guard_days = "";
    @SerializedName("o")//守护编号
    private String guard_id = "";
    @SerializedName("i")//头像
    private String headurl;
    @SerializedName("home")
    private String home;
    /**
     * Unlike the other string flags, this one defaults to "0", so a message without "c_is" reads
     * as "0" rather than as an empty string.
     */
    @SerializedName("c_is")
    private String is_close = "0";
    /**
     * Both lucky-cat type fields, "lcc_type" and "lc_type", default to "" when their keys are
     * absent.
     */
    @SerializedName("lcc_type")
    private String luckycat_cat_type = "";
    @SerializedName("lc_type")
    private String luckycat_type = "";
    /**
     * mount_url ("a1") and mounts_name ("q") both default to "" so they stay non-null when no
     * mount data is sent.
     */
    @SerializedName("a1")
    private String mount_url = "";
    @SerializedName("q")
    private String mounts_name = "";
    @SerializedName("j")//文字消息
    private String msgContent;
    @SerializedName("msg_btn")
    private String msg_btn;
    @SerializedName("msg_btn_in")
    private String msg_btn_in;
    /**
     * Declared as a long, so ids above the int range parse without overflow. It stays -1 when
     * "msg_id" is missing.
     */
    @SerializedName("msg_id")
    private long msg_id = -1;
    @SerializedName("g")
    private String nickname;

    /**
     * Like pointnickname ("n") below, this defaults to "", so a message without "l" or "n" leaves
     * both as empty strings.
     */
    @SerializedName("l")
    private String pointid = "";
    @SerializedName("n")
    private String pointnickname = "";

    @SerializedName("s")
    private String sex;
    /**
     * Has no initializer, so a message without "k" reads as type 0.
     */
    @SerializedName("k")
    private int type;
    /**
     * Defaults to "", so a missing "m" gives an empty level string rather than null.
     */
    @SerializedName("m")//用户的等级
    private String user_level = "";

    @SerializedName("h")
    private String userid;
    @SerializedName("t")
    private String usernum;

    /**
     * Nested object under "cc" whose own keys run from cc1 to cc7. It is null when absent.
     */
    @SerializedName("cc")
    private WarningMsgBean warningMsg;
    /**
     * Filled from the "a8" array. It is null, not an empty list, when the key is missing, so
     * iterate only after a null check.
     */
    @SerializedName("a8")
    private List<WebContent> web_content;

    /**
     * The accessors below read and write fields directly with no checks. Setters accept null,
     * which replaces the "" or -1 defaults.
     */
    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public BlindDate getBlind_date() {
        return blind_date;
    }

    public void setBlind_date(BlindDate blind_date) {
        this.blind_date = blind_date;
    }

    public String getClose_liveroom() {
        return close_liveroom;
    }

    public void setClose_liveroom(String close_liveroom) {
        this.close_liveroom = close_liveroom;
    }

    public int getDan_dazzle() {
        return dan_dazzle;
    }

    public void setDan_dazzle(int dan_dazzle) {
        this.dan_dazzle = dan_dazzle;
    }

    public String getEnvelopes_id() {
        return envelopes_id;
    }

    public void setEnvelopes_id(String envelopes_id) {
        this.envelopes_id = envelopes_id;
    }

    public String getFans_medal_level() {
        return fans_medal_level;
    }

    public void setFans_medal_level(String fans_medal_level) {
        this.fans_medal_level = fans_medal_level;
    }

    public String getFans_medal_name() {
        return fans_medal_name;
    }

    public void setFans_medal_name(String fans_medal_name) {
        this.fans_medal_name = fans_medal_name;
    }

    public String getFirst_punch() {
        return first_punch;
    }

    public void setFirst_punch(String first_punch) {
        this.first_punch = first_punch;
    }

    public GiftdataBean getGiftdata() {
        return giftdata;
    }

    public void setGiftdata(GiftdataBean giftdata) {
        this.giftdata = giftdata;
    }

    public String getGuard_days() {
        return guard_days;
    }

    public void setGuard_days(String guard_days) {
        this.guard_days = guard_days;
    }

    public String getGuard_id() {
        return guard_id;
    }

    public void setGuard_id(String guard_id) {
        this.guard_id = guard_id;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public String getIs_close() {
        return is_close;
    }

    public void setIs_close(String is_close) {
        this.is_close = is_close;
    }

    public String getLuckycat_cat_type() {
        return luckycat_cat_type;
    }

    public void setLuckycat_cat_type(String luckycat_cat_type) {
        this.luckycat_cat_type = luckycat_cat_type;
    }

    public String getLuckycat_type() {
        return luckycat_type;
    }

    public void setLuckycat_type(String luckycat_type) {
        this.luckycat_type = luckycat_type;
    }

    public String getMount_url() {
        return mount_url;
    }

    public void setMount_url(String mount_url) {
        this.mount_url = mount_url;
    }

    public String getMounts_name() {
        return mounts_name;
    }

    public void setMounts_name(String mounts_name) {
        this.mounts_name = mounts_name;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsg_btn() {
        return msg_btn;
    }

    public void setMsg_btn(String msg_btn) {
        this.msg_btn = msg_btn;
    }

    public String getMsg_btn_in() {
        return msg_btn_in;
    }

    public void setMsg_btn_in(String msg_btn_in) {
        this.msg_btn_in = msg_btn_in;
    }

    public long getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(long msg_id) {
        this.msg_id = msg_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPointid() {
        return pointid;
    }

    public void setPointid(String pointid) {
        this.pointid = pointid;
    }

    public String getPointnickname() {
        return pointnickname;
    }

    public void setPointnickname(String pointnickname) {
        this.pointnickname = pointnickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Returns 0 for a message whose JSON lacked "k", because the field has no initializer.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsernum() {
        return usernum;
    }

    public void setUsernum(String usernum) {
        this.usernum = usernum;
    }

    public WarningMsgBean getWarningMsg() {
        return warningMsg;
    }

    public void setWarningMsg(WarningMsgBean warningMsg) {
        this.warningMsg = warningMsg;
    }

    public List<WebContent> getWeb_content() {
        return web_content;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getWeb_content.
     */
    public void setWeb_content(List<WebContent> web_content) {
        this.web_content = web_content;
    }

    /**
     * Warning texts and their colors, read from keys cc1 to cc7 inside the "cc" object. The keys
     * are not in field order here: cc5 is userbutton, cc6 its text color and cc7 its background
     * color. Every field is null when its key is missing.
     */
    public static class WarningMsgBean {
        @SerializedName("cc5")
        private String userbutton;
        @SerializedName("cc7")
        private String userbuttonbackgroundcolor;
        @SerializedName("cc6")
        private String userbuttoncolor;
        @SerializedName("cc3")
        private String userdescribe;
        @SerializedName("cc4")
        private String userdescribecolor;
        @SerializedName("cc1")
        private String usertitle;
        @SerializedName("cc2")
        private String usertitlecolor;

        public String getUserbutton() {
            return userbutton;
        }

        public void setUserbutton(String userbutton) {
            this.userbutton = userbutton;
        }

        public String getUserbuttonbackgroundcolor() {
            return userbuttonbackgroundcolor;
        }

        public void setUserbuttonbackgroundcolor(String userbuttonbackgroundcolor) {
            this.userbuttonbackgroundcolor = userbuttonbackgroundcolor;
        }

        public String getUserbuttoncolor() {
            return userbuttoncolor;
        }

        public void setUserbuttoncolor(String userbuttoncolor) {
            this.userbuttoncolor = userbuttoncolor;
        }

        public String getUserdescribe() {
            return userdescribe;
        }

        public void setUserdescribe(String userdescribe) {
            this.userdescribe = userdescribe;
        }

        public String getUserdescribecolor() {
            return userdescribecolor;
        }

        public void setUserdescribecolor(String userdescribecolor) {
            this.userdescribecolor = userdescribecolor;
        }

        public String getUsertitle() {
            return usertitle;
        }

        public void setUsertitle(String usertitle) {
            this.usertitle = usertitle;
        }

        public String getUsertitlecolor() {
            return usertitlecolor;
        }

        public void setUsertitlecolor(String usertitlecolor) {
            this.usertitlecolor = usertitlecolor;
        }
    }

    /**
     * Settings under the "blind" key. Twelve of the thirteen int fields default to -1; mic_time
     * alone defaults to 0. A -1 therefore means the key was absent or was sent as -1. The three
     * strings fate, info and notice_id default to null.
     */
    public static class BlindDate {
        @SerializedName("anchor_friend")
        private int anchor_friend = -1;
        @SerializedName("auto_pay")
        private int auto_pay = -1;
        @SerializedName("deal_change_room")
        private int deal_change_room = -1;
        @SerializedName("delay_time")
        private int delay_time = -1;
        @SerializedName("fate")
        private String fate;
        @SerializedName("guest_friend")
        private int guest_friend = -1;
        @SerializedName("hold_mic_time")
        private int hold_mic_time = -1;
        @SerializedName("in_back")
        private int in_back = -1;
        @SerializedName("info")
        private String info;
        /**
         * The JSON key is the camelCase "isPrivate", unlike the snake_case keys around it. The
         * annotation must match that spelling exactly for the value to bind.
         */
        @SerializedName("isPrivate")
        private int isPrivate = -1;
        @SerializedName("is_new")
        private int is_new = -1;
        @SerializedName("keep_time")
        private int keep_time = -1;
        /**
         * The one int here that defaults to 0 instead of -1, so a missing "mic_time" cannot be
         * told apart from a sent 0.
         */
        @SerializedName("mic_time")
        private int mic_time = 0;
        @SerializedName("mute")
        private int mute = -1;
        @SerializedName("notice_id")
        private String notice_id;
        @SerializedName("version_level")
        private int version_level = -1;

        public int getAnchor_friend() {
            return anchor_friend;
        }

        public void setAnchor_friend(int anchor_friend) {
            this.anchor_friend = anchor_friend;
        }

        public int getAuto_pay() {
            return auto_pay;
        }

        public void setAuto_pay(int auto_pay) {
            this.auto_pay = auto_pay;
        }

        public int getDeal_change_room() {
            return deal_change_room;
        }

        public void setDeal_change_room(int deal_change_room) {
            this.deal_change_room = deal_change_room;
        }

        public int getDelay_time() {
            return delay_time;
        }

        public void setDelay_time(int delay_time) {
            this.delay_time = delay_time;
        }

        public String getFate() {
            return fate;
        }

        public void setFate(String fate) {
            this.fate = fate;
        }

        public int getGuest_friend() {
            return guest_friend;
        }

        public void setGuest_friend(int guest_friend) {
            this.guest_friend = guest_friend;
        }

        public int getHold_mic_time() {
            return hold_mic_time;
        }

        public void setHold_mic_time(int hold_mic_time) {
            this.hold_mic_time = hold_mic_time;
        }

        public int getIn_back() {
            return in_back;
        }

        public void setIn_back(int in_back) {
            this.in_back = in_back;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public int getIsPrivate() {
            return isPrivate;
        }

        public void setIsPrivate(int isPrivate) {
            this.isPrivate = isPrivate;
        }

        public int getIs_new() {
            return is_new;
        }

        public void setIs_new(int is_new) {
            this.is_new = is_new;
        }

        public int getKeep_time() {
            return keep_time;
        }

        public void setKeep_time(int keep_time) {
            this.keep_time = keep_time;
        }

        public int getMic_time() {
            return mic_time;
        }

        public void setMic_time(int mic_time) {
            this.mic_time = mic_time;
        }

        public int getMute() {
            return mute;
        }

        public void setMute(int mute) {
            this.mute = mute;
        }

        public String getNotice_id() {
            return notice_id;
        }

        public void setNotice_id(String notice_id) {
            this.notice_id = notice_id;
        }

        public int getVersion_level() {
            return version_level;
        }

        public void setVersion_level(int version_level) {
            this.version_level = version_level;
        }
    }

    /**
     * One entry of the "a8" array, using keys wc1 to wc3. Note that wc1 maps to content and wc2 to
     * color. Each field is null when its key is absent.
     */
    public static class WebContent {
        @SerializedName("wc2")
        private String color;
        @SerializedName("wc1")
        private String content;
        @SerializedName("wc3")
        private String img_url;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }

    /**
     * Gift payload under "u", using the single-letter keys a to g and the keys a2, a3, a5, a6 and
     * a7. Here "g" is gift_price; it does not clash with ChatEntity's "g" for nickname because it
     * sits in a nested object.
     */
    public static class GiftdataBean {
        @SerializedName("a")
        private String gifturl;
        @SerializedName("b")
        private String userid;
        @SerializedName("c")
        private int count;
        @SerializedName("d")
        private String giftid;
        @SerializedName("e")
        private String name;
        @SerializedName("f")
        private String animaltype;
        /**
         * Declared as a long, so a price above the int range parses without overflow.
         */
        @SerializedName("g")
        private long gift_price;
        @SerializedName("a2")
        private String desc;
        /**
         * Gson assigns this field directly, so a value parsed from "a3" is stored exactly as sent.
         * The prefix check and decryption in setSvg_url apply only when code calls that setter.
         */
        @SerializedName("a3")
        private String svg_url;
        /**
         * doubleHintCount ("a5"), currentDoubleCount ("a7") and needDoubleHintCount ("a6") all
         * read as 0 when their keys are missing. The explicit = 0 matches the int default.
         */
        @SerializedName("a5")
        private int doubleHintCount = 0;
        @SerializedName("a7")
        private int currentDoubleCount;
        @SerializedName("a6")
        private int needDoubleHintCount = 0;

        private int giftWho;

        public String getAnimaltype() {
            return animaltype;
        }

        public void setAnimaltype(String animaltype) {
            this.animaltype = animaltype;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getCurrentDoubleCount() {
            return currentDoubleCount;
        }

        public void setCurrentDoubleCount(int currentDoubleCount) {
            this.currentDoubleCount = currentDoubleCount;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getDoubleHintCount() {
            return doubleHintCount;
        }

        public void setDoubleHintCount(int doubleHintCount) {
            this.doubleHintCount = doubleHintCount;
        }

        public int getGiftWho() {
            return giftWho;
        }

        public void setGiftWho(int giftWho) {
            this.giftWho = giftWho;
        }

        public long getGift_price() {
            return gift_price;
        }

        public void setGift_price(long gift_price) {
            this.gift_price = gift_price;
        }

        public String getGiftid() {
            return giftid;
        }

        public void setGiftid(String giftid) {
            this.giftid = giftid;
        }

        public String getGifturl() {
            return gifturl;
        }

        public void setGifturl(String gifturl) {
            this.gifturl = gifturl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNeedDoubleHintCount() {
            return needDoubleHintCount;
        }

        public void setNeedDoubleHintCount(int needDoubleHintCount) {
            this.needDoubleHintCount = needDoubleHintCount;
        }

        public String getSvg_url() {
            return svg_url;
        }

        /**
         * Chooses among three cases. Null or "" stores "". A value starting with "http" is stored
         * unchanged. Any other non-empty value is replaced by the result of CryptoUtil.decrypt.
         */
        public void setSvg_url(String svg_url) {
            if (!TextUtils.isEmpty(svg_url) && svg_url.startsWith("http")) {
                this.svg_url = svg_url;
            } else {
                // Reached only for non-empty values that do not start with "http". The call reads
                // MiChatApplication.token and ChannelConfig.cryptoKey at the moment it runs and
                // stores whatever decrypt returns.
                if (!TextUtils.isEmpty(svg_url)) {
                    // Values that are not plain URLs are decrypted first
                    this.svg_url = CryptoUtil.decrypt(svg_url, MiChatApplication.token, ChannelConfig.cryptoKey);
                } else {
                    // Both null and "" end here, so a cleared svg_url is stored as "" rather than
                    // null.
                    this.svg_url = "";
                }
            }
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        @Override
        public String toString() {
            // Covers every field except currentDoubleCount and giftWho. String values are wrapped
            // in single quotes, and a null string prints as null.
            return "GiftdataBean{" +
                    "gifturl='" + gifturl + '\'' +
                    ", userid='" + userid + '\'' +
                    ", count=" + count +
                    ", giftid='" + giftid + '\'' +
                    ", name='" + name + '\'' +
                    ", animaltype='" + animaltype + '\'' +
                    ", gift_price=" + gift_price +
                    ", desc='" + desc + '\'' +
                    ", svg_url='" + svg_url + '\'' +
                    ", doubleHintCount=" + doubleHintCount +
                    ", needDoubleHintCount=" + needDoubleHintCount +
                    '}';
        }
    }
}
