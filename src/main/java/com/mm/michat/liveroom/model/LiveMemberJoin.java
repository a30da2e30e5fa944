/*
 * Stores the state handed over when a member joins a live room, as a tree of plain value objects
 * with no logic of their own. The outer object holds room-wide values: ids, counters, PK and link
 * figures, medal details, floating windows and treasure-chest data. Nested static classes hold
 * chat history entries, quick-reply lists, share settings, floating-window entries, the linked
 * user, and the per-room DataBean with its favour gift and its two blind-date seats. No method
 * computes, checks or converts anything: each getter returns its field as stored, and each setter
 * replaces it. Lists and nested objects go in and out by reference, so a change made through a
 * returned list is seen by every later reader.
 */
package com.mm.michat.liveroom.model;

import com.mm.michat.collect.bean.BlindBottomMenuBean;
import com.mm.michat.zego.model.OnlineBoxContentEntity;

import java.util.List;

/**
 * The is_ fields here are Strings, not booleans, so callers test them by comparing text. An unset
 * String reads as null and an unset int reads as 0, which a reader cannot tell apart from a real
 * zero sent by whoever filled the object.
 */
public class LiveMemberJoin {
    private String group_id;
    private String  sum_money;
    private String room_id;
    private String anchor;
    private String sum_member;
    private String anchor_area;
    /**
     * Plain int with no unit fixed in this class, so the unit must match what the filling code
     * supplies; it is 0 when never set.
     */
    private int start_time;
    /**
     * Holds its own room_id, anchor, push_url, introduce_id, is_follow, is_out, is_say,
     * out_prompt, saymsg_prompt, official_say, gethongbao, goldcoin and is_housekeeper. These are
     * separate from the outer fields of the same names, so setting one copy never updates the
     * other, and code must read the copy that was actually filled.
     */
    private DataBean data;
    private String introduce_id;
    private String status;

    private List<BlindBottomMenuBean> dating_menu;//底部导航栏;
    private QuickReply quick_reply;
    /**
     * Starts at 0 explicitly, which matches Java's default for an int. DataBean keeps its own
     * goldcoin as a String, so comparing the two needs parsing first.
     */
    private int goldcoin = 0;
    /**
     * Null until setHistory_message is called. The getter returns this very list, so adding or
     * removing entries through it changes this object.
     */
    private List<HistoryMessageBean> history_message;
    private ShareBean share;
    private String is_emoticon;


    private String is_guard;
    private AnchorGuardEntity guard_info;

    private String is_ture_member;

    /**
     * Plain int counter value; it reads as 0 when never set, so zero may mean either an unset
     * value or a countdown already at its end.
     */
    private int online_count_down;

    /**
     * Spelled treasuer, unlike online_treasure_content below. Callers must use
     * getOnline_treasuer_id and setOnline_treasuer_id with that exact spelling.
     */
    private int online_treasuer_id;


    /**
     * Named in camelCase, unlike most neighbouring fields. It is null until setLinkUser is called.
     */
    private LinkUserBean linkUser;


    private String out_prompt;
    private String saymsg_prompt;
    private  String push_url;
    private String official_say;
    private int gethongbao;

    private String is_follow;
    private String is_out;
    private String is_say;

    private String svga_url; //pk SVGA礼物地址
    /**
     * pkTime, linkTime, linkTimeOut and pkPuniTime are plain ints, and nothing here ties them
     * together. For example, no code checks that a countdown stays within the total length, so any
     * such rule belongs to the readers.
     */
    private  int pkTime; //pk总时长
    private int linkTime;//pk倒计时
    private  int linkTimeOut;
    /**
     * pkStatus and linkStatus are bare ints with no constants or checks in this class. An unset
     * status reads as 0, the same as a status sent as 0.
     */
    private  int pkStatus;
    private int linkStatus;
    private int linkFee;
    private  int otherPkPrize;
    private int pkPuniTime; //pk惩罚时长

    /**
     * Kept apart from otherPkPrize; the two values are stored and returned independently.
     */
    private int pkPrize;



    private String mount_name;
    private String fans_medal_level; //粉丝勋章 等级
    private String fans_medal_name;//粉丝勋章 名字
    private String first_pay_medal;
    private String fans_medal_unparalleled_name;
    /**
     * Only int among the medal fields, so it reads as 0 when unset, while the String medal fields
     * read as null.
     */
    private int fans_medal_min;
    private String anchorLinkSwitch;//该主播是否打开了连麦开关
    private String is_housekeeper;//是否是管家
    /**
     * Null until setFloat_window is called. Each FloatBean entry carries a type, a title, a url
     * and an image url.
     */
    private List<FloatBean> float_window;

    private String treasure_chest_url; //礼物宝箱图标地址
    /**
     * List of plain strings, stored and returned as the same reference.
     */
    private List<String> treasure_chest_mark ;
    private List<OnlineBoxContentEntity> online_treasure_content ; //宝箱内容
    /**
     * Returns the stored list, or null when it was never set. No empty list is supplied in its
     * place, so callers must check for null before looping.
     */
    public List<FloatBean> getFloat_window() {
        return float_window;
    }

    public String getIs_housekeeper() {
        return is_housekeeper;
    }

    public int getFans_medal_min() {
        return fans_medal_min;
    }

    public String getSvga_url() {
        return svga_url;
    }

    public int getPkTime() {
        return pkTime;
    }

    public int getLinkTime() {
        return linkTime;
    }

    public int getPkStatus() {
        return pkStatus;
    }

    public int getLinkStatus() {
        return linkStatus;
    }

    public int getLinkFee() {
        return linkFee;
    }

    public int getLinkTimeOut() {
        return linkTimeOut;
    }

    public int getOtherPkPrize() {
        return otherPkPrize;
    }

    public int getPkPuniTime() {
        return pkPuniTime;
    }

    public int getPkPrize() {
        return pkPrize;
    }

    /**
     * Returns the caller-supplied list of BlindBottomMenuBean by reference, or null if
     * setDating_menu was never called.
     */
    public List<BlindBottomMenuBean> getDating_menu() {
        return dating_menu;
    }

    public int getOnline_treasuer_id() {
        return online_treasuer_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getAnchorLinkSwitch() {
        return anchorLinkSwitch;
    }

    public List<HistoryMessageBean> getHistory_message() {
        return history_message;
    }

    public LinkUserBean getLinkUser() {
        return linkUser;
    }

    public String getRoom_id() {
        return room_id;
    }

    public int getStart_time() {
        return start_time;
    }

    public String getStatus() {
        return status;
    }

    public String getAnchor_area() {
        return anchor_area;
    }

    public String getSum_member() {
        return sum_member;
    }

    public String getSum_money() {
        return sum_money;
    }

    public String getAnchor() {
        return anchor;
    }

    /**
     * May return null. Its two lists, top and content, may each be null independently as well.
     */
    public QuickReply getQuick_reply() {
        return quick_reply;
    }

    /**
     * Returns the nested DataBean, or null when setData was never called. Reading
     * data.getRoom_id() then fails with a NullPointerException, so check data first.
     */
    public DataBean getData() {
        return data;
    }

    public ShareBean getShare() {
        return share;
    }

    /**
     * Returns 0 when setGoldcoin was never called, since the field starts at 0.
     */
    public int getGoldcoin() {
        return goldcoin;
    }

    public String getIntroduce_id() {
        return introduce_id;
    }

    public String getOfficial_say() {
        return official_say;
    }

    public String getIs_emoticon() {
        return is_emoticon;
    }

    public String getOut_prompt() {
        return out_prompt;
    }

    public String getSaymsg_prompt() {
        return saymsg_prompt;
    }

    public String getPush_url() {
        return push_url;
    }

    public int getGethongbao() {
        return gethongbao;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public String getIs_out() {
        return is_out;
    }

    public String getIs_say() {
        return is_say;
    }

    /**
     * One chat history entry. All fields except messageId are Strings, and all are null until set.
     * messageId is a long that stays 0 until setMessageId is called, so 0 cannot tell an unset id
     * from a real one.
     */
    public static class HistoryMessageBean {
        private String headurl;
        private String is_guard;
        private String level;
        private String message;
        private String userid;
        private String username;
        private String nickname;
        private String sex;
        private long messageId;

        public long getMessageId() {
            return messageId;
        }

        public void setMessageId(long messageId) {
            this.messageId = messageId;
        }

        public void setHeadurl(String headurl) {
            this.headurl = headurl;
        }

        public void setIs_guard(String is_guard) {
            this.is_guard = is_guard;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadurl() {
            return headurl;
        }

        public String getIs_guard() {
            return is_guard;
        }

        public String getLevel() {
            return level;
        }

        public String getMessage() {
            return message;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }
    }

    /**
     * Two independent string lists, top and content; either may be null. The setters keep the
     * caller's list rather than a copy, so later edits to that list show through the getters.
     */
    public static class QuickReply {
        private List<String> top;
        private List<String> content;

        public List<String> getTop() {
            return top;
        }

        public List<String> getContent() {
            return content;
        }

        public void setTop(List<String> top) {
            this.top = top;
        }

        public void setContent(List<String> content) {
            this.content = content;
        }
    }

    /**
     * Share text, link and image, plus the qq_ and wx_ id and key pairs, each held as a plain
     * String. None is checked, and a null means the value was never set.
     */
    public static class ShareBean {
        private String url;
        private String body;
        private String title;
        private String imgurl;
        private String qq_shareappid;
        private String qq_shareapp_key;
        private String wx_shareappid;
        private String wx_shareapp_key;

        public String getUrl() {
            return url;
        }

        public String getBody() {
            return body;
        }

        public String getTitle() {
            return title;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getQq_shareappid() {
            return qq_shareappid;
        }

        public String getQq_shareapp_key() {
            return qq_shareapp_key;
        }

        public String getWx_shareappid() {
            return wx_shareappid;
        }

        public String getWx_shareapp_key() {
            return wx_shareapp_key;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public void setQq_shareappid(String qq_shareappid) {
            this.qq_shareappid = qq_shareappid;
        }

        public void setQq_shareapp_key(String qq_shareapp_key) {
            this.qq_shareapp_key = qq_shareapp_key;
        }

        public void setWx_shareappid(String wx_shareappid) {
            this.wx_shareappid = wx_shareappid;
        }

        public void setWx_shareapp_key(String wx_shareapp_key) {
            this.wx_shareapp_key = wx_shareapp_key;
        }
    }
    /**
     * The type field is an int, so an entry built without setType reads as type 0. What each type
     * value means is decided by the code that reads these entries.
     */
    public  static class FloatBean{

        private int type;
        private String title;
        private String url;
        private String img_url;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }

    /**
     * StreamId starts with a capital letter, unlike the other fields, and its setter takes a
     * parameter named settingS. getStreamId and setStreamId still read and write that one field.
     */
    public static class LinkUserBean {

        private String userid;
        private String nickname;
        private String headpho;
        private String usernum;
        private String StreamId;

        public String getUserid() {
            return userid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadpho() {
            return headpho;
        }

        public String getUsernum() {
            return usernum;
        }

        public String getStreamId() {
            return StreamId;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setHeadpho(String headpho) {
            this.headpho = headpho;
        }

        public void setUsernum(String usernum) {
            this.usernum = usernum;
        }

        /**
         * Assigns without this., which works because the parameter name differs from the field
         * name StreamId.
         */
        public void setStreamId(String settingS) {
            StreamId = settingS;
        }
    }

    /**
     * Per-room detail block. A few fields start non-null: header, nick_name, sex and
     * free_link_card as empty strings, and bachelor_tip_time, is_new and is_old_logic as 0.
     * Callers can use those strings without a null check unless a setter later passes null. Every
     * other object field starts as null.
     */
    public static class DataBean {
        private String anchor;
        private String introduce_id;
        private String push_url;
        private String room_id;
        private String old_head;
        private FavorGift favor_gift;
        /**
         * Held as an int here, while FavorGift.price is a String. A room price and a gift price
         * therefore need parsing before they can be compared.
         */
        private int price;
        private String price_desc;
        private String price_desc_girl;
        private int bachelor_tip_time = 0;


        private int gethongbao;
        private String is_follow;
        private String is_out;
        private String is_say;
        private String out_prompt;
        private String saymsg_prompt;
        private String official_say;
        /**
         * Held as a String here, while the outer goldcoin is an int. setGoldcoin on this class and
         * on the outer class take different argument types.
         */
        private String goldcoin;
        //本人或者主播头像
        private String header = "";


        /**
         * Starts as an empty string rather than null, so length or equals checks on it are safe
         * until setNick_name passes null.
         */
        private String nick_name = "";

        /**
         * Empty-string default, like nick_name. Its values are whatever the filler supplies, with
         * no fixed set checked here.
         */
        private String sex = "";

        private String is_housekeeper;


        public String getIs_housekeeper() {
            return is_housekeeper;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        private int hidden_pos;//房间的麦位

        private String in_back;
        private String man_in_back;//1对1:左边背景图片
        private String woman_in_back;//1对1:右边背景图片

        private String man_mic_status;//1对1:左边麦位音量监测用户Id
        private String woman_mic_status;//1对1:右边麦位音量监测用户Id
        private String mic_status;//正常房间:麦位音量监测用户Id
        /**
         * day_rank and week_rank are Strings, so a numeric ordering needs parsing first.
         */
        private String day_rank;
        private String week_rank;

        /**
         * alone_price is an int and its description a String, set separately. Nothing keeps the
         * text in step with the number.
         */
        private int alone_price;
        private String alone_price_desc;


        /**
         * Null until setMan is called, and likewise woman until setWoman. Each seat is a separate
         * BlindDateBean with its own stream id.
         */
        private BlindDateBean man;
        private BlindDateBean woman;


        private String welcome_msg;
        private String anchor_level;


        /**
         * String flag read through getIs_popularity_anchor; it is null when unset.
         */
        private String is_popularity_anchor;


        public String getIs_popularity_anchor() {
            return is_popularity_anchor;
        }

        public String getAnchor_level() {
            return anchor_level;
        }

        public String getWelcome_msg() {
            return welcome_msg;
        }

        public String getDay_rank() {
            return day_rank;
        }

        public String getWeek_rank() {
            return week_rank;
        }

        public int getAlone_price() {
            return alone_price;
        }

        public String getAlone_price_desc() {
            return alone_price_desc;
        }

        public int getAnchor_friend() {
            return anchor_friend;
        }

        /**
         * Declared below its getter, which Java allows; as an int it reads 0 until
         * setAnchor_friend is called.
         */
        private int anchor_friend;

        public int getHidden_pos() {
            return hidden_pos;
        }


        public String getIn_back() {
            return in_back;
        }

        public String getMan_in_back() {
            return man_in_back;
        }

        public String getWoman_in_back() {
            return woman_in_back;
        }


        public String getMan_mic_status() {
            return man_mic_status;
        }

        public String getWoman_mic_status() {
            return woman_mic_status;
        }


        public String getMic_status() {
            return mic_status;
        }

        public BlindDateBean getMan() {
            return man;
        }

        public BlindDateBean getWoman() {
            return woman;
        }

        /**
         * male_guests_friend and female_guests_friend are separate ints. friend_fee is stored
         * beside them, but no code here changes either count from it.
         */
        private int male_guests_friend;
        private int female_guests_friend;
        private int friend_fee; //两人互赠礼物增加好感度价格
        private String free_link_card = ""; //免费的下麦卡
        /**
         * Plain int; it reads 0 when unset.
         */
        private int link_time;

        public int getLink_time() {
            return link_time;
        }

        public int getFriend_fee() {
            return friend_fee;
        }

        public String getFree_link_card() {
            return free_link_card;
        }

        public int getMale_guests_friend() {
            return male_guests_friend;
        }

        public int getFemale_guests_friend() {
            return female_guests_friend;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        /**
         * Takes a String, unlike the outer class's setGoldcoin(int). Calling it changes only this
         * nested copy.
         */
        public void setGoldcoin(String goldcoin) {
            this.goldcoin = goldcoin;
        }

        public int getGethongbao() {
            return gethongbao;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public String getIs_out() {
            return is_out;
        }

        public String getIs_say() {
            return is_say;
        }

        public String getOut_prompt() {
            return out_prompt;
        }


        public String getSaymsg_prompt() {
            return saymsg_prompt;
        }

        /**
         * Changes only this nested gethongbao; the outer field of the same name keeps its value.
         */
        public void setGethongbao(int gethongbao) {
            this.gethongbao = gethongbao;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public void setIs_out(String is_out) {
            this.is_out = is_out;
        }

        public void setIs_say(String is_say) {
            this.is_say = is_say;
        }


        public String getGoldcoin() {
            return goldcoin;
        }


        public void setSaymsg_prompt(String saymsg_prompt) {
            this.saymsg_prompt = saymsg_prompt;
        }


        public String getAnchor() {
            return anchor;
        }

        public String getIntroduce_id() {
            return introduce_id;
        }

        public String getPush_url() {
            return push_url;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getOld_head() {
            return old_head;
        }

        public String getOfficial_say() {
            return official_say;
        }

        public FavorGift getFavor_gift() {
            return favor_gift;
        }

        public int getPrice() {
            return price;
        }

        public String getPrice_desc() {
            return price_desc;
        }

        public String getPrice_desc_girl() {
            return price_desc_girl;
        }

        public int getBachelor_tip_time() {
            return bachelor_tip_time;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setPrice_desc(String price_desc) {
            this.price_desc = price_desc;
        }

        public void setPrice_desc_girl(String price_desc_girl) {
            this.price_desc_girl = price_desc_girl;
        }

        public void setBachelor_tip_time(int bachelor_tip_time) {
            this.bachelor_tip_time = bachelor_tip_time;
        }


        public String getHeader() {
            return header;
        }

        public void setOld_head(String old_head) {
            this.old_head = old_head;
        }

        public void setAlone_price(int alone_price) {
            this.alone_price = alone_price;
        }

        public void setAlone_price_desc(String alone_price_desc) {
            this.alone_price_desc = alone_price_desc;
        }

        public void setAnchor(String anchor) {
            this.anchor = anchor;
        }

        public void setAnchor_friend(int anchor_friend) {
            this.anchor_friend = anchor_friend;
        }

        public void setAnchor_level(String anchor_level) {
            this.anchor_level = anchor_level;
        }

        public void setDay_rank(String day_rank) {
            this.day_rank = day_rank;
        }

        public void setFavor_gift(FavorGift favor_gift) {
            this.favor_gift = favor_gift;
        }

        public void setFemale_guests_friend(int female_guests_friend) {
            this.female_guests_friend = female_guests_friend;
        }

        public void setFree_link_card(String free_link_card) {
            this.free_link_card = free_link_card;
        }

        public void setFriend_fee(int friend_fee) {
            this.friend_fee = friend_fee;
        }

        public void setHidden_pos(int hidden_pos) {
            this.hidden_pos = hidden_pos;
        }

        public void setIn_back(String in_back) {
            this.in_back = in_back;
        }

        public void setIntroduce_id(String introduce_id) {
            this.introduce_id = introduce_id;
        }

        /**
         * Sets a field declared further down the class. The int reads 0 until this setter is
         * called.
         */
        public void setIs_first_recharge(int is_first_recharge) {
            this.is_first_recharge = is_first_recharge;
        }

        public void setIs_housekeeper(String is_housekeeper) {
            this.is_housekeeper = is_housekeeper;
        }

        public void setIs_popularity_anchor(String is_popularity_anchor) {
            this.is_popularity_anchor = is_popularity_anchor;
        }

        /**
         * Stores an int flag; getIs_single_dog returns it unchanged, or 0 when unset.
         */
        public void setIs_single_dog(int is_single_dog) {
            this.is_single_dog = is_single_dog;
        }

        public void setLink_time(int link_time) {
            this.link_time = link_time;
        }

        public void setMale_guests_friend(int male_guests_friend) {
            this.male_guests_friend = male_guests_friend;
        }

        public void setMan(BlindDateBean man) {
            this.man = man;
        }

        /**
         * The matching field and getter appear further down; the value is a plain int with no unit
         * fixed here.
         */
        public void setMan_delay_time(int man_delay_time) {
            this.man_delay_time = man_delay_time;
        }

        public void setMan_in_back(String man_in_back) {
            this.man_in_back = man_in_back;
        }

        public void setMan_mic_status(String man_mic_status) {
            this.man_mic_status = man_mic_status;
        }

        public void setMic_status(String mic_status) {
            this.mic_status = mic_status;
        }

        public void setOfficial_say(String official_say) {
            this.official_say = official_say;
        }

        public void setOut_prompt(String out_prompt) {
            this.out_prompt = out_prompt;
        }

        public void setPush_url(String push_url) {
            this.push_url = push_url;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public void setWeek_rank(String week_rank) {
            this.week_rank = week_rank;
        }

        public void setWelcome_msg(String welcome_msg) {
            this.welcome_msg = welcome_msg;
        }

        public void setWoman(BlindDateBean woman) {
            this.woman = woman;
        }

        public void setWoman_in_back(String woman_in_back) {
            this.woman_in_back = woman_in_back;
        }

        public void setWoman_mic_status(String woman_mic_status) {
            this.woman_mic_status = woman_mic_status;
        }

        /**
         * Favour gift details, with every field a String except time. time starts at 0 and stays
         * there until setTime is called.
         */
        public static class FavorGift {
            private String gift_id;
            private String image;
            private String price;
            private String gift_name;
            private int time = 0;

            public int getTime() {
                return time;
            }

            public void setTime(int time) {
                this.time = time;
            }

            public String getGift_id() {
                return gift_id;
            }

            public String getImage() {
                return image;
            }

            /**
             * Returns the price as text, exactly as stored, with no numeric conversion.
             */
            public String getPrice() {
                return price;
            }

            public String getGift_name() {
                return gift_name;
            }

            public void setGift_id(String gift_id) {
                this.gift_id = gift_id;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }
        }


        /**
         * Declared after its setter, which Java permits. It stays 0 unless setIs_first_recharge is
         * called.
         */
        private int is_first_recharge;

        public int getIs_first_recharge() {
            return is_first_recharge;
        }

        public int getIs_new() {
            return is_new;
        }

        public void setIs_new(int is_new) {
            this.is_new = is_new;
        }

        private int is_new = 0; //新逻辑
        /**
         * Kept separate from is_new. Nothing in this class stops the two flags from both being
         * non-zero or both being 0, so readers must decide which one wins.
         */
        private int is_old_logic = 0;
        private int is_single_dog;

        public int getIs_single_dog() {
            return is_single_dog;
        }

        public int getIs_old_logic() {
            return is_old_logic;
        }

        public void setIs_old_logic(int is_old_logic) {
            this.is_old_logic = is_old_logic;
        }

        public int getMan_delay_time() {
            return man_delay_time;
        }

        /**
         * Field for getMan_delay_time and setMan_delay_time; it reads 0 when never set.
         */
        private int man_delay_time;

        /**
         * One blind-date seat. age is a String, so numeric use needs parsing. streamid is
         * lowercase here, while LinkUserBean spells its field StreamId.
         */
        public static class BlindDateBean {

            private String userid;
            private String headpho;
            private String age;
            private String nickname;
            private String streamid;

            public String getAge() {
                return age;
            }

            public String getHeadpho() {
                return headpho;
            }

            public String getNickname() {
                return nickname;
            }

            public String getStreamid() {
                return streamid;
            }

            public String getUserid() {
                return userid;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public void setHeadpho(String headpho) {
                this.headpho = headpho;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setStreamid(String streamid) {
                this.streamid = streamid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }
        }
    }

    /**
     * Outer-class accessors resume here after the nested types. They read the outer fields only,
     * never the same-named fields inside DataBean.
     */
    public String getIs_guard() {
        return is_guard;
    }
    public String getMount_name() {
        return mount_name;
    }

    public String getFans_medal_level() {
        return fans_medal_level;
    }

    public String getFans_medal_name() {
        return fans_medal_name;
    }

    public void setIs_guard(String is_guard) {
        this.is_guard = is_guard;
    }

    /**
     * Returns the AnchorGuardEntity as stored, or null when setGuard_info was never called.
     */
    public AnchorGuardEntity getGuard_info() {
        return guard_info;
    }

    /**
     * Name spelled ture as it stands; its getter and setter share that spelling.
     */
    public String getIs_ture_member() {
        return is_ture_member;
    }

    /**
     * Returns 0 both when the countdown was set to 0 and when it was never set.
     */
    public int getOnline_count_down() {
        return online_count_down;
    }

    public String getFirst_pay_medal() {
        return first_pay_medal;
    }

    public String getFans_medal_unparalleled_name() {
        return fans_medal_unparalleled_name;
    }

    public String getTreasure_chest_url() {
        return treasure_chest_url;
    }

    /**
     * Returns the stored list reference, so edits through it change this object's treasure-chest
     * marks.
     */
    public List<String> getTreasure_chest_mark() {
        return treasure_chest_mark;
    }

    /**
     * Returns the stored list of OnlineBoxContentEntity, or null if it was never set.
     */
    public List<OnlineBoxContentEntity> getOnline_treasure_content() {
        return online_treasure_content;
    }

    /**
     * Setters from here replace each outer field outright. None of them trims, validates or copies
     * its argument.
     */
    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setSum_money(String sum_money) {
        this.sum_money = sum_money;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public void setSum_member(String sum_member) {
        this.sum_member = sum_member;
    }

    public void setAnchor_area(String anchor_area) {
        this.anchor_area = anchor_area;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Replaces the whole nested DataBean. Outer fields with matching names, such as room_id or
     * is_follow, keep their old values.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setIntroduce_id(String introduce_id) {
        this.introduce_id = introduce_id;
    }

    public void setQuick_reply(QuickReply quick_reply) {
        this.quick_reply = quick_reply;
    }

    /**
     * Takes an int, unlike DataBean.setGoldcoin, which takes a String.
     */
    public void setGoldcoin(int goldcoin) {
        this.goldcoin = goldcoin;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to that list also show
     * here.
     */
    public void setHistory_message(List<HistoryMessageBean> history_message) {
        this.history_message = history_message;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public void setIs_emoticon(String is_emoticon) {
        this.is_emoticon = is_emoticon;
    }

    /**
     * Stores the guard entity as given; passing null clears it.
     */
    public void setGuard_info(AnchorGuardEntity guard_info) {
        this.guard_info = guard_info;
    }

    public void setIs_ture_member(String is_ture_member) {
        this.is_ture_member = is_ture_member;
    }



    /**
     * Updates only the outer out_prompt. data.getOut_prompt() still returns whatever the nested
     * copy holds.
     */
    public void setOut_prompt(String out_prompt) {
        this.out_prompt = out_prompt;
    }

    public void setSaymsg_prompt(String saymsg_prompt) {
        this.saymsg_prompt = saymsg_prompt;
    }

    /**
     * Outer push_url only; DataBean keeps its own push_url.
     */
    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }

    public void setOfficial_say(String official_say) {
        this.official_say = official_say;
    }



    public void setGethongbao(int gethongbao) {
        this.gethongbao = gethongbao;
    }



    /**
     * Outer is_follow only; the nested DataBean keeps its own is_follow value, and the two can
     * differ.
     */
    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public void setIs_out(String is_out) {
        this.is_out = is_out;
    }

    public void setIs_say(String is_say) {
        this.is_say = is_say;
    }

    /**
     * Stores the String as given, with no check on its contents.
     */
    public void setAnchorLinkSwitch(String anchorLinkSwitch) {
        this.anchorLinkSwitch = anchorLinkSwitch;
    }

    public void setDating_menu(List<BlindBottomMenuBean> dating_menu) {
        this.dating_menu = dating_menu;
    }

    public void setFans_medal_level(String fans_medal_level) {
        this.fans_medal_level = fans_medal_level;
    }

    public void setFans_medal_min(int fans_medal_min) {
        this.fans_medal_min = fans_medal_min;
    }

    public void setFans_medal_name(String fans_medal_name) {
        this.fans_medal_name = fans_medal_name;
    }

    public void setFans_medal_unparalleled_name(String fans_medal_unparalleled_name) {
        this.fans_medal_unparalleled_name = fans_medal_unparalleled_name;
    }

    public void setFirst_pay_medal(String first_pay_medal) {
        this.first_pay_medal = first_pay_medal;
    }

    public void setFloat_window(List<FloatBean> float_window) {
        this.float_window = float_window;
    }

    /**
     * Outer is_housekeeper only, separate from DataBean.setIs_housekeeper.
     */
    public void setIs_housekeeper(String is_housekeeper) {
        this.is_housekeeper = is_housekeeper;
    }

    public void setLinkFee(int linkFee) {
        this.linkFee = linkFee;
    }

    public void setLinkStatus(int linkStatus) {
        this.linkStatus = linkStatus;
    }

    /**
     * Sets the int field whose comment above marks it as the PK countdown. No link is kept to
     * pkTime or linkTimeOut.
     */
    public void setLinkTime(int linkTime) {
        this.linkTime = linkTime;
    }

    public void setLinkTimeOut(int linkTimeOut) {
        this.linkTimeOut = linkTimeOut;
    }

    /**
     * Stores the LinkUserBean reference; passing null clears the linked user.
     */
    public void setLinkUser(LinkUserBean linkUser) {
        this.linkUser = linkUser;
    }

    public void setMount_name(String mount_name) {
        this.mount_name = mount_name;
    }

    /**
     * Stores the countdown as a plain int; no range is checked.
     */
    public void setOnline_count_down(int online_count_down) {
        this.online_count_down = online_count_down;
    }

    public void setOnline_treasuer_id(int online_treasuer_id) {
        this.online_treasuer_id = online_treasuer_id;
    }

    /**
     * Keeps the caller's list, so entries added to it later appear through
     * getOnline_treasure_content.
     */
    public void setOnline_treasure_content(List<OnlineBoxContentEntity> online_treasure_content) {
        this.online_treasure_content = online_treasure_content;
    }

    public void setOtherPkPrize(int otherPkPrize) {
        this.otherPkPrize = otherPkPrize;
    }

    public void setPkPrize(int pkPrize) {
        this.pkPrize = pkPrize;
    }

    public void setPkPuniTime(int pkPuniTime) {
        this.pkPuniTime = pkPuniTime;
    }

    /**
     * Accepts any int; no set of allowed status values is checked in this class.
     */
    public void setPkStatus(int pkStatus) {
        this.pkStatus = pkStatus;
    }

    public void setPkTime(int pkTime) {
        this.pkTime = pkTime;
    }

    public void setSvga_url(String svga_url) {
        this.svga_url = svga_url;
    }

    /**
     * Keeps the given list reference, with no copy taken.
     */
    public void setTreasure_chest_mark(List<String> treasure_chest_mark) {
        this.treasure_chest_mark = treasure_chest_mark;
    }

    /**
     * Stores the icon address text as given, with no format check.
     */
    public void setTreasure_chest_url(String treasure_chest_url) {
        this.treasure_chest_url = treasure_chest_url;
    }


}
