/*
 * Holds the table of IM message type codes. Most messages get an int TYPE constant followed by a
 * String KEY constant for the same message, so a payload can be recognised by its number or by its
 * text key. The four EXTRA_CODE constants carry only a number. PRIORITY_MSG_TYPES at the end
 * gathers twenty of the int codes into one array that callers can test a code against. Every
 * member except that array is a compile-time constant, and nothing here needs an instance or any
 * call order.
 */
package unnamed;

/**
 * IM消息的类型码
 */
public class ImMessageCodes {

    /**
     * IM推送强制下播通知
     */
    public static final int LIVE_HOST_FORCE_OFFLINE_TYPE = 8885;
    /**
     * Key paired with 8885. The int and the string are separate constants, so changing one does
     * not update the other; edit both together.
     */
    public static final String LIVE_HOST_FORCE_OFFLINE_KEY = "live_host_force_offline";

    /**
     * 连线奖励提示
     */
    public static final int LINK_REWARD_TIPS_TYPE = 20012;
    /**
     * Codes are not declared in numeric order. Pairs from the 20012–20021 run alternate with pairs
     * from the 8885–8895 run through here, so check a new code by value, not by its position in
     * the file.
     */
    public static final String LINK_REWARD_TIPS_KEY = "link_reward_tips";
    /**
     * 主播异常离线
     */
    public static final int LIVE_HOST_EXCEPTION_OFFLINE_TYPE = 8886;
    public static final String LIVE_HOST_EXCEPTION_OFFLINE_KEY = "live_host_exception_offline";

    /**
     * 婚礼消息
     */
    public static final int MESSAGE_MARRIAGE_TYPE = 20013;
    public static final String MESSAGE_MARRIAGE_KEY = "message_marriage";

    /**
     * 视频通话过程中关闭/打开摄像头
     */
    public static final int CALL_VIDEO_CLOSE_CAMERA_TYPE = 8887;
    public static final String CALL_VIDEO_CLOSE_CAMERA_KEY = "call_video_close_camear";

    /**
     * 新的动态提醒
     */
    public static final int TREND_NOTICE_TYPE = 20014;
    public static final String TREND_NOTICE_KEY = "trend_notice";

    /**
     * 主播PK
     */
    public static final int ANCHOR_PK_TYPE = 8888;
    /**
     * 8888 is one of only four codes from the 8885–8910 range that appear in PRIORITY_MSG_TYPES;
     * the others are 8907, 8908 and 8909.
     */
    public static final String ANCHOR_PK_KEY = "anchor_pk";
    /**
     * 是否有未读的动态通知
     */
    public static final int TREND_UNREAD_TYPE = 20015;
    public static final String TREND_UNREAD_KEY = "trend_unread";

    /**
     * 观众连线取消
     */
    public static final int AUDIENCE_LINK_CANCEL_TYPE = 8889;
    public static final String AUDIENCE_LINK_CANCEL_KEY = "audience_link_cancel";

    /**
     * Event事件-领取奖励通知
     */
    public static final int RECEIVE_REWARDS_TYPE = 20016;
    public static final String RECEIVE_REWARDS_KEY = "receive_rewards";

    /**
     * 直播中切换直播视频源域名模式
     */
    public static final int LIVE_SWITCH_DOMAIN_MODE_TYPE = 8890;
    public static final String LIVE_SWITCH_DOMAIN_MODE_KEY = "live_switch_domain_mode";

    /**
     * 脱单邀请消息
     */
    public static final int DATING_INVITE_MSG_TYPE = 20017;
    public static final String DATING_INVITE_MSG_KEY = "dating_invite_msg";

    /**
     * 更换主持人
     */
    public static final int CHANGE_HOST_MESSAGE_TYPE = 8891;
    public static final String CHANGE_HOST_MESSAGE_KEY = "change_host_message";

    /**
     * Event事件-发放连线卡通知
     */
    public static final int LINK_CARD_GRANT_TYPE = 20018;
    /**
     * 20018 is listed in PRIORITY_MSG_TYPES, one of only three codes from the 20000 range there
     * (with 20011 and 20022).
     */
    public static final String LINK_CARD_GRANT_KEY = "link_card_grant";

    /**
     * 直播中操作摄像头
     */
    public static final int ON_OFF_CAMERA_TYPE = 8892;
    public static final String ON_OFF_CAMERA_KEY = "on_off_camera";

    /**
     * TRTC通话邀请推送
     */
    public static final int CALL_NOTIFICATION_TRTC_TYPE = 20019;
    /**
     * This key is mixed case, and the key for 20020 below is all upper case, unlike the snake_case
     * keys around them. Java string equality is case-sensitive, so each literal matches only when
     * written exactly as is.
     */
    public static final String CALL_NOTIFICATION_TRTC_KEY = "CallNotification_TRTC";

    /**
     * 运营后台标记用户手机号已绑定通知
     */
    public static final int BIND_MOBILE_BY_ADMIN_TYPE = 8893;
    public static final String BIND_MOBILE_BY_ADMIN_KEY = "bind_mobile_by_admin";

    /**
     * 服务端主动挂断信令
     */
    public static final int TRTC_CALL_HUNGUP_TYPE = 20020;
    public static final String TRTC_CALL_HUNGUP_KEY = "TRTC_CALL_HUNGUP";

    /**
     * 模拟通话退出
     */

    public static final int SIMULATE_CALL_VIDEO_QUIT_TYPE = 8894;
    public static final String SIMULATE_CALL_VIDEO_QUIT_KEY = "simulate_call_video_quit";

    /**
     * TRTC视频通话质量
     */
    public static final int TRTC_VIDEO_CALL_QUALITY_TYPE = 20021;
    public static final String TRTC_VIDEO_CALL_QUALITY_KEY = "trtc_video_call_quality";

    /**
     * 8895 closes this run. The next number, 8896, is taken by FLOAT_AD_INFO_TYPE further down,
     * after the 1200–1204 pairs.
     */
    public static final int GET_MSG_TOP_VALUE_TYPE = 8895;
    public static final String GET_MSG_TOP_VALUE_KEY = "get_msg_top_value";

    /**
     * Has no key string, so it can only be matched numerically. It continues the 20012–20021 run
     * and is the only EXTRA_CODE value listed in PRIORITY_MSG_TYPES.
     */
    public static final int EXTRA_CODE_20022 = 20022;
    /**
     * 模拟通话
     */

    public static final int SIMULATE_CALL_VIDEO_TYPE = 1200;
    public static final String SIMULATE_CALL_VIDEO_KEY = "simulate_call_video";

    /**
     * With 20023, every number from 20000 through 20023 is used by some constant, so a new code in
     * that block would start at 20024.
     */
    public static final int EXTRA_CODE_20023 = 20023;
    /**
     * 平台红包消息
     */
    public static final int HONGBAO_PLATFORM_TYPE = 1201;
    public static final String HONGBAO_PLATFORM_KEY = "hongbao_platform";

    /**
     * 10000, 10003 and 10004 are the only codes in the 10000 range; 10001 and 10002 are used by no
     * constant in this class.
     */
    public static final int EXTRA_CODE_10000 = 10000;
    /**
     * 更新认证状态
     */
    public static final int UPDATE_AUTH_STATUS_TYPE = 1202;
    public static final String UPDATE_AUTH_STATUS_KEY = "update_auth_status";

    public static final int EXTRA_CODE_10003 = 10003;
    /**
     * 加入房间
     */
    public static final int CUSTOM_JOIN_ROOM_VALUE_TYPE = 1203;
    public static final String CUSTOM_JOIN_ROOM_VALUE_KEY = "custom_join_room_value";

    public static final int EXTRA_CODE_10004 = 10004;
    /**
     * 支持在IM里自定义传递的新字段
     */
    public static final int CUSTOM_CHECKIM_VALUE_TYPE = 1204;
    public static final String CUSTOM_CHECKIM_VALUE_KEY = "custom_checkim_value";

    /**
     * 浮窗广告
     */
    public static final int FLOAT_AD_INFO_TYPE = 8896;
    /**
     * 8896 resumes the run that paused at GET_MSG_TOP_VALUE_TYPE. The 8896–8910 codes rise by one
     * per pair, interleaved with the 136, 800s and 1000s codes below.
     */
    public static final String FLOAT_AD_INFO_KEY = "float_ad_info";


    /**
     * 警告提醒信息
     */
    public static final int WARNING_MSG_INFO_TYPE = 8897;
    public static final String WARNING_MSG_INFO_KEY = "warning_msg_info";

    /**
     * 用户升级
     */
    public static final int USER_UPGRADE_TYPE = 8898;
    public static final String USER_UPGRADE_KEY = "user_upgrade";

    /**
     * 匹配视频通话
     */
    public static final int MATCH_CALL_VIDEO_TYPE = 8899;
    public static final String MATCH_CALL_VIDEO_KEY = "match_call_video";


    /**
     * 匹配视频通话退出
     */
    public static final int MATCH_CALL_VIDEO_QUIT_TYPE = 8900;
    public static final String MATCH_CALL_VIDEO_QUIT_KEY = "match_call_video_quit";
    /**
     * 匹配视频通话记录 消息提醒
     */
    public static final int MATCH_CALL_VIDEO_LOG_TYPE = 8901;
    public static final String MATCH_CALL_VIDEO_LOG_KEY = "match_call_video_log";


    /**
     * 真心话发起提问
     */
    public static final int TRUTH_TYPE = 8902;
    public static final String TRUTH_KEY = "truth";

    /**
     * 真心话回复
     */
    public static final int TRUTH_REPLY_TYPE = 8903;
    public static final String TRUTH_REPLY_KEY = "truthreply";


    /**
     * 分享荣誉
     */
    public static final int SHARE_HONOR_TYPE = 8904;
    public static final String SHARE_HONOR_KEY = "sharehonor";


    /**
     * 恢复通话时长
     */
    public static final int RESTORE_CALL_TIME_TYPE = 8905;
    public static final String RESTORE_CALL_TIME_KEY = "RestoreCallTime";

    /**
     * 通用消息
     */
    public static final int COMMON_MSG_TYPE = 136;
    /**
     * 136 is the smallest code in the class, below the 800–822 block, so a range test starting at
     * 800 would not cover it.
     */
    public static final String COMMON_MSG_KEY = "common_msg";

    /**
     * 小时榜提醒信息
     */
    public static final int HOUR_RANK_TIP_TYPE = 8906;
    public static final String HOUR_RANK_TIP_KEY = "hour_rank_tip";

    /**
     * call消息类型
     */
    public static final int CALL_MSG_TYPE = 1001;
    /**
     * 1001 and REVOKE_MSG_TYPE's 1000 are the first two entries of PRIORITY_MSG_TYPES.
     */
    public static final String CALL_MSG_KEY = "call_msg";

    /**
     * revoke消息类型
     */
    public static final int REVOKE_MSG_TYPE = 1000;
    public static final String REVOKE_MSG_KEY = "RevokeMsg";
    /**
     * 快捷消息
     */
    public static final int QUICK_MSG_TYPE = 8907;
    public static final String QUICK_MSG_KEY = "quickMsg";
    /**
     * 已读回执类型
     */
    public static final int CUSTOM_READRECEIPT_TYPE = 8908;
    public static final String CUSTOM_READRECEIPT_KEY = "custom_readreceipt";

    /**
     * 支付消息类型
     */
    public static final int MSG_PAY_TYPE = 800;
    public static final String MSG_PAY_KEY = "MsgPay";

    /**
     * 刷新背包通知
     */
    public static final int REFRESH_KNAPSACK_TYPE = 8909;
    /**
     * 8907, 8908 and 8909 are consecutive codes, and all three are listed in PRIORITY_MSG_TYPES.
     */
    public static final String REFRESH_KNAPSACK_KEY = "refresh_knapsack";

    /**
     * 保活消息类型
     */
    public static final int KEEP_ALIVE_TYPE = 801;
    /**
     * Ten of the 800-block codes are in PRIORITY_MSG_TYPES: 800, 801, 808, 809, 810, 811, 813,
     * 814, 815 and 817.
     */
    public static final String KEEP_ALIVE_KEY = "keep_alive";

    /**
     * 充值通话时长
     */
    public static final int RECHARGE_CALL_TIME_TYPE = 8910;
    public static final String RECHARGE_CALL_TIME_KEY = "recharge_call_time";

    /**
     * 语音消息识别类型
     */
    public static final int VOICE_RECOG_TYPE = 802;
    public static final String VOICE_RECOG_KEY = "voice_recog";

    /**
     * 用户通话道具数量
     */
    public static final int USER_CALL_PROP_NUM_TYPE = 8930;
    /**
     * 8930 skips 8911–8929, which no constant here uses; the H5 game codes continue at 8931 and
     * 8932.
     */
    public static final String USER_CALL_PROP_NUM_KEY = "user_call_prop_num";

    /**
     * 扩展小游戏消息类型
     */
    public static final int EXT_SMALL_GAME_TYPE = 803;
    public static final String EXT_SMALL_GAME_KEY = "ext_SmallGame";

    /**
     * H5小游戏邀请弹窗
     */
    public static final int H5_GAME_INVITE_DIALOG_TYPE = 8931;
    public static final String H5_GAME_INVITE_DIALOG_KEY = "h5_game_invite_dialog";

    /**
     * 扩展地理位置消息类型
     */
    public static final int EXT_LOCATION_DATA_TYPE = 804;
    public static final String EXT_LOCATION_DATA_KEY = "ext_LocationData";
    /**
     * H5小游戏邀请类型
     */
    public static final int H5_GAME_INVITE_TYPE = 8932;
    public static final String H5_GAME_INVITE_KEY = "h5_game_invite";

    /**
     * 付费看图扩展字段
     */
    public static final int ASK_PHOTO_PAY_TYPE = 805;
    public static final String ASK_PHOTO_PAY_KEY = "askPhotoPay";


    /**
     * IM消息置顶
     */
    public static final int IM_TIDINGS_MSG_TYPE = 8997;
    /**
     * 8997 jumps past 8933–8996. The 8997–9002 run continues below, interleaved with the 806–811
     * codes.
     */
    public static final String IM_TIDINGS_MSG_KEY = "im_tidings_msg";


    /**
     * 看图扩展字段
     */
    public static final int ASK_PHOTO_TYPE = 806;
    public static final String ASK_PHOTO_KEY = "askPhoto";


    /**
     * 盲约邀请消息
     */
    public static final int BLIND_DATE_INVITE_TYPE = 8998;
    public static final String BLIND_DATE_INVITE_KEY = "blind_date_invite";


    /**
     * 排行
     */
    public static final int RANK_TYPE = 807;
    public static final String RANK_KEY = "rank";

    /**
     * 脱单连线申请
     */
    public static final int DATING_LINK_APPLY_TYPE = 8999;
    public static final String DATING_LINK_APPLY_KEY = "dating_link_apply";


    /**
     * 同意上麦
     */
    public static final int AGREE_ON_MIC_TYPE = 9000;
    public static final String AGREE_ON_MIC_KEY = "agree_on_mic";

    /**
     * 活动
     */
    public static final int ACTIVITY_TYPE = 808;
    public static final String ACTIVITY_KEY = "activity";

    /**
     * 语音
     */
    public static final int VOICE_TYPE = 809;
    public static final String VOICE_KEY = "voice";

    /**
     * 脱单直播间数据上报
     */
    public static final int DATING_LIVE_HEART_TYPE = 9001;
    /**
     * 9001 is in PRIORITY_MSG_TYPES, while DATING_LIVE_HEART_GUEST_TYPE (20008) is not, so the two
     * heartbeat codes are handled differently by any priority check.
     */
    public static final String DATING_LIVE_HEART_KEY = "dating_live_heart";

    /**
     * 视频通话
     */
    public static final int VIDEO_TYPE = 810;
    public static final String VIDEO_KEY = "video";

    /**
     * 脱单直播间 异常离线
     */
    public static final int DATING_EXCEPTION_OFFLINE_TYPE = 9002;
    public static final String DATING_EXCEPTION_OFFLINE_KEY = "dating_exception_offline";


    /**
     * 购买紫V
     */
    public static final int BUY_PURPLE_VIP_TYPE = 811;
    /**
     * Like "RevokeMsg", "MsgPay", "CommonAlertDialog" and "MedalAlertDialog", this key uses upper
     * camel case, and it has to be kept exactly as written for a case-sensitive comparison.
     */
    public static final String BUY_PURPLE_VIP_KEY = "BuyPurpleVip";

    /**
     * 发送私聊
     */
    public static final int SEND_PRIVATE_CHAT_TYPE = 20000;
    public static final String SEND_PRIVATE_CHAT_KEY = "send_private_chat";

    /**
     * 私密礼物
     */
    public static final int PRIVATE_GIFT_TYPE = 812;
    public static final String PRIVATE_GIFT_KEY = "private_gift";

    /**
     * 更新用户信息
     */
    public static final int UPDATE_USER_INFO_TYPE = 20001;
    public static final String UPDATE_USER_INFO_KEY = "update_user_info";

    /**
     * 推荐
     */
    public static final int RECOMMEND_MSG_TYPE = 813;
    public static final String RECOMMEND_MSG_KEY = "recommendMsg";

    /**
     * 通知游客已经在麦位
     */
    public static final int ALREADY_ON_MIC_TYPE = 20002;
    public static final String ALREADY_ON_MIC_KEY = "already_on_mic";


    /**
     * 上传log信息
     */
    public static final int UPLOAD_LOG_TYPE = 814;
    public static final String UPLOAD_LOG_KEY = "upload_log";

    /**
     * 取消上麦
     */
    public static final int CANCEL_ON_MIC_TYPE = 20003;
    public static final String CANCEL_ON_MIC_KEY = "cancel_on_mic";


    /**
     * 视频聊天退出
     */
    public static final int VIDEO_CHAT_QUIT_TYPE = 815;
    public static final String VIDEO_CHAT_QUIT_KEY = "video_chat_quit";

    /**
     * 盲约弹窗通知
     */
    public static final int INVITE_BLIND_DIALOG_TYPE = 20004;
    public static final String INVITE_BLIND_DIALOG_KEY = "invite_blind_dialog";

    /**
     * 通用弹窗IM推送
     */
    public static final int COMMON_ALERT_DIALOG_TYPE = 816;
    public static final String COMMON_ALERT_DIALOG_KEY = "CommonAlertDialog";

    /**
     * 消息反馈
     */
    public static final int MESSAGE_FEED_BACK_TYPE = 20005;
    public static final String MESSAGE_FEED_BACK_KEY = "message_feed_back";

    /**
     * medal消息
     */
    public static final int MEDAL_ALERT_DIALOG_TYPE = 817;
    public static final String MEDAL_ALERT_DIALOG_KEY = "MedalAlertDialog";
    /**
     * 索要礼物消息
     */
    public static final int MESSAGE_ASK_GIFT_TYPE = 20006;
    public static final String MESSAGE_ASK_GIFT_KEY = "message_ask_gift";

    /**
     * 视频聊天离线
     */
    public static final int VIDEO_CHAT_OFFLINE_TYPE = 818;
    public static final String VIDEO_CHAT_OFFLINE_KEY = "video_chat_offline";


    /**
     * 未知消息类型
     */
    public static final int MESSAGE_UNKNOWN_TYPE = 20007;
    public static final String MESSAGE_UNKNOWN_KEY = "message_unknown";

    /**
     * 脱单直播间游客心跳
     */
    public static final int DATING_LIVE_HEART_GUEST_TYPE = 20008;
    public static final String DATING_LIVE_HEART_GUEST_KEY = "dating_live_heart_guest";

    /**
     * Has no doc comment. 819 fills the gap between 818 and 820 in the 800 block.
     */
    public static final int VIDEO_CHAT_REM_TYPE = 819;
    public static final String VIDEO_CHAT_REM_KEY = "video_chat_rem";


    /**
     * 直播间二次心动
     */
    public static final int LIVE_TAKE_TWO_HEART_TYPE = 820;
    public static final String LIVE_TAKE_TWO_HEART_KEY = "live_take_two_heart";

    /**
     * 脱单直播中移除嘉宾
     */
    public static final int DATING_LIVE_KICK_GUEST_TYPE = 20009;
    public static final String DATING_LIVE_KICK_GUEST_KEY = "dating_live_kick_guest";

    /**
     * Tips
     */
    public static final int TIPS_TYPE = 821;
    public static final String TIPS_KEY = "tips";
    /**
     * 完善资料
     */
    public static final int PERFECT_INFO_TYPE = 20010;
    public static final String PERFECT_INFO_KEY = "perfectInfo";

    /**
     * With 822, every number from 800 through 822 is used, so the next free code in that block is
     * 823.
     */
    public static final int LIVE_HEART_TYPE = 822;
    public static final String LIVE_HEART_KEY = "live_heart";
    /**
     * 上传头像
     */
    public static final int UPLOAD_HEADPHO_TYPE = 20011;
    /**
     * UPLOAD_HEADPHO_TYPE (20011) is the last pair before PRIORITY_MSG_TYPES. That array holds
     * boxed Integer values in no numeric order (1001, 1000, 800, 808, …). Membership therefore
     * needs a linear scan, such as Arrays.asList(PRIORITY_MSG_TYPES).contains(code);
     * Arrays.binarySearch requires sorted input and is not reliable on it. Comparing two Integer
     * elements needs equals rather than ==.
     */
    public static final String UPLOAD_HEADPHO_KEY = "upload_headpho";


    //优先级消息
    public static final Integer[] PRIORITY_MSG_TYPES = new Integer[]{
            CALL_MSG_TYPE,
            REVOKE_MSG_TYPE,
            MSG_PAY_TYPE,
            ACTIVITY_TYPE,
            VOICE_TYPE,
            VIDEO_TYPE,
            BUY_PURPLE_VIP_TYPE,
            KEEP_ALIVE_TYPE,
            ANCHOR_PK_TYPE,
            RECOMMEND_MSG_TYPE,
            UPLOAD_LOG_TYPE,
            VIDEO_CHAT_QUIT_TYPE,
            QUICK_MSG_TYPE,
            CUSTOM_READRECEIPT_TYPE,
            REFRESH_KNAPSACK_TYPE,
            MEDAL_ALERT_DIALOG_TYPE,
            DATING_LIVE_HEART_TYPE,
            UPLOAD_HEADPHO_TYPE,
            LINK_CARD_GRANT_TYPE,
            EXTRA_CODE_20022,
    };

}
