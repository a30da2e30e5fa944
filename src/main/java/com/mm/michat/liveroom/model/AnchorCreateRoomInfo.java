/*
 * Holds the values of an anchor's room-creation result in plain fields, with no logic of its own:
 * each getter returns its field as stored and each setter overwrites it without checks. The top
 * level carries stream, group, balance, link, PK and treasure-chest settings, and nests a DataBean
 * (which has its own ChangeDesc) and a ShareBean. Several names appear both at the top level and
 * inside DataBean, such as push_url, official_say, group_id and introduce_id. These are separate
 * fields, so setting one copy never updates the other, and readers must pick the level they mean.
 */
package com.mm.michat.liveroom.model;

import com.mm.michat.collect.bean.BlindBottomMenuBean;

import java.util.List;

/**
 * On a default-constructed instance, every object field is null and every int is 0. Callers
 * chaining calls like getData().getPush_url() must check for null first.
 */
public class AnchorCreateRoomInfo {

    /**
     * This is independent of data.push_url; the two can hold different values after mapping.
     */
    private String push_url;
    private String group_id;
    private String official_say;
    private String introduce_id;
    /**
     * Kept as an int with no unit attached here, so any conversion to a time is done by whoever
     * reads it.
     */
    private int start_time;
    private int timeOut;  //主播正常下播倒计时
    /**
     * Both balance and jifenIncome are Strings, so numeric use needs parsing by the caller, which
     * must also handle null or non-numeric text.
     */
    private String balance;
    private String jifenIncome;
    /**
     * This stays null unless set, and then no DataBean defaults such as is_old_logic = 1 apply.
     */
    private DataBean data;
    /**
     * The list reference is stored as given, so it may be null, and later changes to the caller's
     * list show through here.
     */
    private List<String> treasure_chest_mark;
    private String room_id;
    private String treasure_chest_url;
    /**
     * Built from the shared BlindBottomMenuBean type; the setter keeps the caller's list object
     * rather than a copy.
     */
    private List<BlindBottomMenuBean> dating_menu;
    private AnchorGuardEntity guard_info;
    //连线
    private String anchorLinkSwitch;  //1有连线功能  2不展示连线按钮 3显示连线按钮但点了提示功能未开放
    /**
     * A plain String with no URL validation.
     */
    private String linkHelpUrl;  //连线文档url
    /**
     * Defaults to 0 when the source gives no value.
     */
    private int linkTime;  //连线时间
    //连PK
    private String anchorPkSwitch;  //1有连PK功能  2不展示连PK按钮 3显示连PK按钮但点了提示功能未开放

    /**
     * Null unless set; readers must check it before reading any share field.
     */
    private ShareBean share;

    /**
     * The switch codes listed on the field are Strings, so callers compare against "1", "2" or
     * "3", not ints; an absent value reads back as null.
     */
    public String getAnchorPkSwitch() {
        return anchorPkSwitch;
    }

    public void setAnchorPkSwitch(String anchorPkSwitch) {
        this.anchorPkSwitch = anchorPkSwitch;
    }

    /**
     * The same string codes apply as for the PK switch. For example, "3" means the button is shown
     * but tapping it only says the feature is not open, according to the field comment.
     */
    public String getAnchorLinkSwitch() {
        return anchorLinkSwitch;
    }

    public void setAnchorLinkSwitch(String anchorLinkSwitch) {
        this.anchorLinkSwitch = anchorLinkSwitch;
    }

    public String getLinkHelpUrl() {
        return linkHelpUrl;
    }

    public void setLinkHelpUrl(String linkHelpUrl) {
        this.linkHelpUrl = linkHelpUrl;
    }

    public int getLinkTime() {
        return linkTime;
    }

    public void setLinkTime(int linkTime) {
        this.linkTime = linkTime;
    }

    public AnchorGuardEntity getGuard_info() {
        return guard_info;
    }

    public void setGuard_info(AnchorGuardEntity guard_info) {
        this.guard_info = guard_info;
    }

    public List<BlindBottomMenuBean> getDating_menu() {
        return dating_menu;
    }

    public void setDating_menu(List<BlindBottomMenuBean> dating_menu) {
        this.dating_menu = dating_menu;
    }

    public String getTreasure_chest_url() {
        return treasure_chest_url;
    }

    public void setTreasure_chest_url(String treasure_chest_url) {
        this.treasure_chest_url = treasure_chest_url;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public List<String> getTreasure_chest_mark() {
        return treasure_chest_mark;
    }

    /**
     * The list is assigned by reference, so the caller and this object share one list afterwards.
     */
    public void setTreasure_chest_mark(List<String> treasure_chest_mark) {
        this.treasure_chest_mark = treasure_chest_mark;
    }

    public String getJifenIncome() {
        return jifenIncome;
    }

    public void setJifenIncome(String jifenIncome) {
        this.jifenIncome = jifenIncome;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }


    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * This replaces the whole nested object; fields of the old DataBean are not merged into the
     * new one.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getOfficial_say() {
        return official_say;
    }

    public void setOfficial_say(String official_say) {
        this.official_say = official_say;
    }

    public String getPush_url() {
        return push_url;
    }

    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }

    public String getIntroduce_id() {
        return introduce_id;
    }

    public void setIntroduce_id(String introduce_id) {
        this.introduce_id = introduce_id;
    }


    /**
     * Nested block of per-room settings with two non-zero defaults, is_old_logic and
     * show_day_rank. Every other int starts at 0 and every other object at null.
     */
    public static class DataBean {
        //主播掉线时间
        private int auto_time;
        //连麦时间
        private int reward_hold_time;
        //1:新的视频连麦逻辑  0:旧有连麦逻辑
        private int is_old_logic = 1;
        /**
         * This is separate from the outer push_url, and neither copy falls back to the other when
         * empty.
         */
        private String push_url;
        private String official_say;
        private String group_id;
        private String introduce_id;
        private String is_popularity_anchor;
        /**
         * Defaults to 0 when unset; no range is enforced here.
         */
        private int stream_level;
        /**
         * Held as a String status value, not a boolean, so callers compare text.
         */
        private String exclusive_status;
        //换房相关
        private ChangeDesc change_room_desc;
        /**
         * This is a separate field from reward_hold_time; setting one leaves the other untouched.
         */
        private int hold_mic_time;
        /**
         * A default instance returns 1, meaning shown, so the rank stays visible unless the source
         * explicitly sends 0.
         */
        private int show_day_rank = 1; //  1 展示0 不展示

        public int getShow_day_rank() {
            return show_day_rank;
        }

        public void setShow_day_rank(int show_day_rank) {
            this.show_day_rank = show_day_rank;
        }

        public int getHold_mic_time() {
            return hold_mic_time;
        }

        public void setHold_mic_time(int hold_mic_time) {
            this.hold_mic_time = hold_mic_time;
        }

        public ChangeDesc getChange_room_desc() {
            return change_room_desc;
        }

        public void setChange_room_desc(ChangeDesc change_room_desc) {
            this.change_room_desc = change_room_desc;
        }

        public String getExclusive_status() {
            return exclusive_status;
        }

        public void setExclusive_status(String exclusive_status) {
            this.exclusive_status = exclusive_status;
        }

        public int getStream_level() {
            return stream_level;
        }

        public void setStream_level(int stream_level) {
            this.stream_level = stream_level;
        }

        public String getIs_popularity_anchor() {
            return is_popularity_anchor;
        }

        public void setIs_popularity_anchor(String is_popularity_anchor) {
            this.is_popularity_anchor = is_popularity_anchor;
        }

        /**
         * A freshly built DataBean returns 1, which the field comment marks as the new video-link
         * logic. The old logic applies only when 0 is set explicitly.
         */
        public int getIs_old_logic() {
            return is_old_logic;
        }

        public void setIs_old_logic(int is_old_logic) {
            this.is_old_logic = is_old_logic;
        }

        public int getAuto_time() {
            return auto_time;
        }

        /**
         * This stores the value as given; per the field comment it is the dropped-anchor time, and
         * no unit is fixed here.
         */
        public void setAuto_time(int auto_time) {
            this.auto_time = auto_time;
        }

        public int getReward_hold_time() {
            return reward_hold_time;
        }

        public void setReward_hold_time(int reward_hold_time) {
            this.reward_hold_time = reward_hold_time;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getIntroduce_id() {
            return introduce_id;
        }

        public void setIntroduce_id(String introduce_id) {
            this.introduce_id = introduce_id;
        }


        public String getPush_url() {
            return push_url;
        }

        public void setPush_url(String push_url) {
            this.push_url = push_url;
        }

        public String getOfficial_say() {
            return official_say;
        }

        public void setOfficial_say(String official_say) {
            this.official_say = official_say;
        }

        /**
         * Holds two parallel sets of dialog texts: title, content, remark, button and
         * cancel_button, and the same five with an open_ prefix. This class only stores them;
         * deciding which set to show is left to the caller.
         */
        public static class ChangeDesc {
            private String title;
            private String content;
            private String remark;
            private String button;
            private String cancel_button;
            private String open_title;
            private String open_content;
            private String open_remark;
            private String open_button;
            private String open_cancel_button;

            /**
             * This belongs to the open_ set and is independent of button.
             */
            public String getOpen_button() {
                return open_button;
            }

            public void setOpen_button(String open_button) {
                this.open_button = open_button;
            }

            public String getOpen_cancel_button() {
                return open_cancel_button;
            }

            public void setOpen_cancel_button(String open_cancel_button) {
                this.open_cancel_button = open_cancel_button;
            }

            public String getOpen_title() {
                return open_title;
            }

            public void setOpen_title(String open_title) {
                this.open_title = open_title;
            }

            public String getOpen_content() {
                return open_content;
            }

            public void setOpen_content(String open_content) {
                this.open_content = open_content;
            }

            public String getOpen_remark() {
                return open_remark;
            }

            public void setOpen_remark(String open_remark) {
                this.open_remark = open_remark;
            }

            /**
             * This belongs to the plain set; its open_ counterpart is open_title.
             */
            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getButton() {
                return button;
            }

            public void setButton(String button) {
                this.button = button;
            }

            public String getCancel_button() {
                return cancel_button;
            }

            public void setCancel_button(String cancel_button) {
                this.cancel_button = cancel_button;
            }

        }
    }

    /**
     * Groups share settings: an app id and key for each of wx_ and qq_, plus title, url, body and
     * imgurl for the shared content. Every field is a plain String with no defaults, so each is
     * null until set.
     */
    public static class ShareBean {
        private String wx_shareappid;
        /**
         * The key is held as an ordinary String field and returned unchanged by its getter.
         */
        private String wx_shareapp_key;
        private String qq_shareappid;
        private String qq_shareapp_key;
        private String title;
        private String url;
        private String body;
        private String imgurl;

        public String getWx_shareappid() {
            return wx_shareappid;
        }

        public void setWx_shareappid(String wx_shareappid) {
            this.wx_shareappid = wx_shareappid;
        }

        public String getWx_shareapp_key() {
            return wx_shareapp_key;
        }

        public void setWx_shareapp_key(String wx_shareapp_key) {
            this.wx_shareapp_key = wx_shareapp_key;
        }

        public String getQq_shareappid() {
            return qq_shareappid;
        }

        public void setQq_shareappid(String qq_shareappid) {
            this.qq_shareappid = qq_shareappid;
        }

        /**
         * This returns the stored qq_ key as-is, with no fallback to the wx_ key when null.
         */
        public String getQq_shareapp_key() {
            return qq_shareapp_key;
        }

        public void setQq_shareapp_key(String qq_shareapp_key) {
            this.qq_shareapp_key = qq_shareapp_key;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        /**
         * This returns the image address exactly as stored; nothing here checks that it is a valid
         * URL.
         */
        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }
    }

}
