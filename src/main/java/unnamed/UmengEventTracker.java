/*
 * Turns app events into Umeng analytics events. Each track method builds a flat string-to-string
 * map of attributes and passes it, with an event id, to MobclickAgent.onEvent, using the
 * application object as context. The attributes are mostly the current user id, network type,
 * phone type, OS SDK level and a time value. Event ids come from the string constants declared at
 * the top, or from the caller for the generic methods. Callers reach the methods through the
 * lazily created shared instance from getInstance; apart from that instance and the constants,
 * nothing is stored. Most methods catch any exception so that an analytics failure does not reach
 * the caller, but several build and send outside a try block.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.utils.NetworkUtil;
import com.tencent.imsdk.v2.V2TIMManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Its only fields are static, so every instance behaves the same; the default constructor is
 * public, so a new instance works exactly like the shared one from getInstance.
 */
public class UmengEventTracker {

    /**
     * No method in this class names these event ids directly; they can only be sent through a
     * method that takes the id as an argument, such as trackEvent, trackEventWithReason or
     * trackEventMessage. They are static but not final, so reassigning one changes the id used by
     * every later event that reads it.
     */
    public static String blindUserAgreeChange = "blind_user_agree_change";
    public static String blindUserRejectChange = "blind_user_reject_change";
    public static String blindQuickUser  ="blind_quick_user";
    public static String blindQuickGirl  ="blind_quick_girl";
    public static String blindQuickAnchor  ="blind_quick_anchor";
    public static String blindAudienceRequestMic  ="blind_audience_request_mic";
    public static String blindAudienceRequestMicFailed  ="blind_audience_request_mic_failed";
    public static String blindAudienceCancelMic  ="blind_audience_cancel_mic";
    public static String blindAudienceAgreeMic  ="blind_audience_be_agree_mic";
    public static String blindAudienceAgreeMicFailed  ="blind_audience_be_agree_mic_failed";
    public static String blindAnchorRenewMic  ="blind_anchor_renew_mic";
    public static String blindAudienceRenewMic  ="blind_audience_renew_mic";
    public static String blindAudienceRenewMicFailed  ="blind_audience_renew_mic_failed";
    public static String blindMicEnvelopes  ="blind_mic_envelopes";
    public static String blindAudienceMakeLoveGirl  ="blind_audience_make_love_girl";
    public static String blindRegister  ="blind_register";
    public static String blindDeviceError  ="blind_device_error";
    /**
     * Final, unlike the blind ids above; trackVideoChatMode sends every one of its events under
     * this id.
     */
    public final static String videoChatMode  ="videochat_mode";

    /**
     * Holds the shared tracker once getInstance has run and stays null until then; being public
     * and non-final, it can also be replaced from outside.
     */
    public static UmengEventTracker instance;

    /**
     * Creates the tracker on the first call and returns the same object on each later call, as
     * long as nothing reassigns instance.
     */
    public static UmengEventTracker getInstance() {
        if (instance == null) {
            instance = new UmengEventTracker();
        }
        return instance;
    }

    /**
     * Ids for the click events sent by trackRecomFollowClick, trackRecomMyClick, trackUnreadClick
     * and trackGuardClick; the string values differ in case and spelling from the field names, and
     * the string is what Umeng receives.
     */
    public static final String recomFollowClick = "recomfollowClick";    //关注推荐

    public static final String recomMyClick = "recommyClick";         //我的推荐

    public static final String unreadClick = "unreadClick";           //未读消息

    public static final String clickGuard = "click_guard";

    /**
     * Speed dialog and main tab ids; no method here names them, so they are reported only through
     * a method that takes the event id as an argument.
     */
    public static final String umengOpenSpeedDialog = "umeng_open_speed_dialog";

    public static final String umengSendSpeedDialog = "umeng_send_speed_dialog";

    public static final String mainTabClick = "main_tab_click";

    /**
     * The recommendation and data error ids are reassignable, while key_go_to_dating and
     * key_URL_data_error are final; none of these is sent by a dedicated method here.
     */
    public static String umengSendRecommend = "umeng_sendrecommend";

    public static String umengCancelRecommend = "umeng_canclerecommend";

    public static String umengRecommendFailed = "umeng_recommendfailed";

    public static String jsonDataError = "json_data_error";

    public static final String key_go_to_dating = "go_to_dating";

    public static final String key_URL_data_error = "url_data_error";

    /**
     * Ids for an authentication flow; all of them except txAuthFailToOldPage are non-final, and no
     * method in this class sends any of them directly.
     */
    public static  String txAuthClick = "tx_auth_click";
    public static  String txAuthSuccess = "tx_auth_success";
    public static  String txAuthFail = "tx_auth_fail";
    public static  final String txAuthFailToOldPage = "tx_auth_fail_to_oldpage";
    public static  String txAuthOpen = "tx_auth_open";
    public static  String txAuthOpenSdkSuccess = "tx_auth_opensdk_success";
    public static  String txAuthOpenSdkFail = "tx_auth_opensdk_fail";
    public static  String txAuthOrderIdSuccess = "tx_auth_orderid_success";
    public static  String txAuthOrderIdFail = "tx_auth_orderid_fail";
    public static  String txAuthOpenHead = "tx_auth_open_head";
    public static  String txAuthChangeHead = "tx_auth_change_head";
    /**
     * Shares its name with the reportInviteError method; Java keeps fields and methods apart, and
     * that method reads this constant as its event id.
     */
    public static final  String reportInviteError = "report_invite_error";

    public static String entryChatPageCount = "entry_chat_page_count";  //进入聊天页次数

    public static String txRealName = "tx_real_name";

    public static String txRealNameClick = "tx_real_name_click";

    public static String txRealNameSuccess = "tx_real_name_success";

    public static String txRealNameFail = "tx_real_name_fail";

    public static String mineTabPage = "mine_tab_page";           //进入我的

    public static String cameraInfo = "camera_info";           //摄像头错误信息

    /**
     * Sent by trackVideoChatSupport together with a YES or NO flag.
     */
    public static String showChatVideoNum = "show_chat_video_num";

    /**
     * Event id for trackMainTabSubPage; mainMessageTabSwitchCount on the next line is the id for
     * trackMessageTabSwitch.
     */
    public static String mainTabSubPageSwitchCount = "main_tab_sub_page_switch_count";
    public static String mainMessageTabSwitchCount = "main_message_tab_switch_count";//主页消息切换

    /**
     * Shared by trackTrendsTabSwitch and trackTrendsTabSwitchMenu, so both feed a single event
     * with the same sub_page_type key.
     */
    public static String mainTrendsTabSwitch = "main_trends_tab_switch";

    /**
     * Event id for trackMessageChatFriendSubPage.
     */
    public static String mainMessageTabChatFriendSubSwitchCount = "main_message_tab_chat_friend_sub_switch_count";

    /**
     * otherPersonInfo and giftMenu are the ids for trackOtherPersonInfo and trackGiftMenu, which
     * both send one sub_page_type key.
     */
    public static String otherPersonInfo = "other_person_info";

    public static String giftMenu = "gift_menu";

    /**
     * Only the first of these three ids has a method here, trackLiveTakeTwoMainTab.
     */
    public static  String liveTakeTwoMainTab = "live_take_two_main_tab";  //双人直播首页
    public static  String liveTakeTwoStartClick = "live_take_two_start_click";  //双人直播开始视频
    public static  String liveTakeTwoVideoAccept = "live_take_two_video_accept";  //双人直播接听视频

    /**
     * Event ids for trackTruthMessageSend and trackTruthMessageReply, which store their value
     * under different keys.
     */
    public static String truthMessageSend = "truth_message_send";
    public static String truthMessageReply = "truth_message_reply";

    /**
     * Failure and diagnostics ids. Most have a matching method below, but the first three of this
     * group are sent by no method here.
     */
    public static String umengMobRegisterFailed = "umeng_mobregisterfailed";
    public static String umengAnchorCodeFailed = "umeng_getanchorcode_failed";
    public static String umengShanYanPhoneFailed = "umeng_shanyangetphone_failed";
    public static String umengIliveLoginFailed = "umeng_ilive_login_failed";
    public static String umengHttpError = "umeng_httperror";
    public static String umengHttpErrorRequest = "umeng_httperror_request";
    public static String umengLiveVideoFailed = "umeng_livevideo_failed";
    public static String umengVoiceFileDownloadFailed = "umeng_voicefile_download_failed";
    public static String umengSendMessageFailed = "umeng_sendmessage_failed";
    public static String umengSendCallFailed = "umeng_sendcall_failed";
    /**
     * trackCallEnd sends under this id, and only for a fixed set of end codes.
     */
    public static String umengCallBusy = "umeng_call_busy";
    public static String umengGetPushToken = "umeng_get_push_token";
    public static String umengTrtcCallInfo = "umeng_trtccallinfo";
    public static String umengRecordPcmFailed = "umeng_record_pcm_failed";
    public static String umengAvrootOrientationRegisterFailed = "umeng_AvrootViewOrientationListener_registerfailed";
    public static String umengRandSendMessage = "umeng_new_randsendmessage";
    public static String umengMichatAdapterIsNull = "umeng_michat_adapter_isnull";
    public static String umengEndCallResult = "umeng_endcall_result";
    public static String tencentAuth = "tencent_auth";

    /**
     * The one-key login and verify code ids that follow have no dedicated method here; they go
     * through the generic methods that take an event id.
     */
    public static String onekeyLoginOpenAuth = "onekeylogin_openauth";
    public static String onekeyLoginVerifyPhoneSuccess = "onekeylogin_verifyphone_success";
    public static String onekeyLoginVerifyPhoneFailed = "onekeylogin_verifyphone_failed";
    public static String onekeyLoginQqWxSuccess = "onekeylogin_qqandwx_success";
    public static String onekeyLoginStatus = "onekeylogin_loginstatus";

    public static String verifyCodeOpen = "verifycode_open";
    public static String verifyCodeGetAuthCode = "verifycode_getauthcode";
    public static String verifyCodeSuccess = "verifycode_verifysuccess";
    public static String verifyCodeFailed = "verifycode_verifyfailed";
    public static String verifyCodeSubmitCode = "verifycode_submitcode";

    /**
     * Event id for trackSimulatorCallCount; blindOnlyActivity on the next line is final but is
     * sent by no method here.
     */
    public static String simulatorCallCount = "simulater_call_count";
    public static final String blindOnlyActivity = "blind_only_activity";
    /**
     * Room entry ids. trackAudienceEntryLiveRoom reports under shanLianAudienceEntryLiveRoom, not
     * under audienceEntryBlindRoom, and neither blind room id has a method here.
     */
    public static String entryLiveCoverUserId = "entry_live_cover_userid";
    public static String anchorEntryLiveRoom = "anchor_entry_live_room";
    public static String liveEntryEvent = "live_entry_event";
    public static String anchorEntryBlindRoom = "anchor_entry_blind_room";
    public static String audienceEntryBlindRoom = "audience_entry_blind_room";
    public static String shanLianAudienceEntryLiveRoom = "shanlian_audience_entry_live_room";

    /**
     * nsfwCount is the id for trackNsfw; nsfwExceptionInfo is the id for trackExceptionInfo,
     * whatever infoType that method is given.
     */
    public static String nsfwCount = "NSFW_COUNT";
    public static String nsfwExceptionInfo = "NSFW_EXCEPTION_INFO";
    public static final String adStateMenu = "ad_state_menu";
    public static final String getOaidInfo = "get_oaidinfo";
    /**
     * Shared by trackLiveMenuMessage and trackLiveMenuReason, which fill different keys, so events
     * under this one id arrive with two different attribute sets.
     */
    public static final String liveMenu = "LIVE_MENU";
    public static final String locationFailed = "getLocationFailed";
    public static final String faceUnityCrash = "FACEUNITY_CRASH";

    /**
     * Reports which main tab sub page was chosen, using the type string at index in the list. An
     * empty list returns before anything is built. A null list throws from the size check, which
     * sits outside the try. An index past the end, for example index 3 in a list of 3, throws
     * inside the try; that exception is dropped and no event is sent.
     */
    public void trackMainTabSubPage(List<String> mainTabSubPageType, int index) {
        if (mainTabSubPageType.size() == 0) {
            return;
        }
        try {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("sub_page_type", mainTabSubPageType.get(index));
            MobclickAgent.onEvent(MiChatApplication.getInstance(), mainTabSubPageSwitchCount, hashMap);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Same flow as trackMainTabSubPage, but each entry is a menu bean and its type field supplies
     * the sub_page_type value; a null type is put into the map as is.
     */
    public void trackMessageChatFriendSubPage(List<SysParamBean.MenuBean.SumMenu> mainTabSubPageType, int index) {
        if (mainTabSubPageType.size() == 0) {
            return;
        }
        try {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("sub_page_type", mainTabSubPageType.get(index).type);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), mainMessageTabChatFriendSubSwitchCount, hashMap);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Same guard and lookup as trackMainTabSubPage, reported under the message tab switch id
     * instead.
     */
    public void trackMessageTabSwitch(List<String> mainTabSubPageType, int index) {
        if (mainTabSubPageType.size() == 0) {
            return;
        }
        try {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("sub_page_type", mainTabSubPageType.get(index));
            MobclickAgent.onEvent(MiChatApplication.getInstance(), mainMessageTabSwitchCount, hashMap);
        } catch (Exception e) {
            e.toString();
        }

    }

    /**
     * Reports an ad state change: type becomes state and adInfo becomes reason, next to the user
     * id, device and network attributes. Any failure in gathering them is caught and printed.
     */
    public void trackAdState(String type, String adInfo) {
        try {
            String eventName = adStateMenu;
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getInstance().getUserid());
            map.put("state", type);
            map.put("reason", adInfo);
            // Concatenating with an empty string turns whatever getNetworkType returns into text.
            map.put("netType", "" + NetworkUtil.getNetworkType());
            // Integer division gives whole seconds since the epoch, for example 5,250 ms gives
            // "5"; it is sent raw here, not passed through TimeUtil.
            map.put("time", "" + (System.currentTimeMillis() / 1000));
            map.put("brand", Build.BRAND);
            map.put("phoneType", DeviceUtil.getPhoneType());
            // The key contains a space; trackEventWithErrorMessage is the only method that uses
            // androidOS instead.
            map.put("android OS", Build.VERSION.SDK);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a missing adapter, with the caller's text under errormessage. Unlike trackAdState,
     * it sends a TimeUtil-formatted timestamp instead of raw seconds and adds no brand.
     */
    public void trackAdapterNull(String errormessage) {
        try {
            String eventName = UmengEventTracker.umengMichatAdapterIsNull;
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getInstance().getUserid());
            // formatTimestamp receives whole seconds here, as in most methods of this class; a few
            // methods hand it raw milliseconds instead.
            map.put("timestamp", TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", "" + NetworkUtil.getNetworkType());
            map.put("phoneType", DeviceUtil.getPhoneType());
            map.put("android OS", Build.VERSION.SDK);
            map.put("errormessage", errormessage);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips the event when StringUtils.isEmpty reports the page type as empty, and otherwise sends
     * it as sub_page_type under mineTabPage; the guard runs outside the try.
     */
    public void trackMineTabPage(String pageType) {
        if (StringUtils.isEmpty(pageType)) {
            return;
        }
        try {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("sub_page_type", pageType);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), mineTabPage, hashMap);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Records a content score check. Nothing here is wrapped in a try, so a failure in the
     * session, network or device helpers, or in onEvent, propagates to the caller.
     */
    public void trackNsfw(double score, boolean isNsfw) {
        String eventName = nsfwCount;
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserSession.getInstance().getUserid());
        map.put("netType", "" + NetworkUtil.getNetworkType());
        map.put("time", "" + (System.currentTimeMillis() / 1000));
        // The double becomes its decimal text, for example 0.875 gives "0.875"; the score is
        // neither rounded nor range checked.
        map.put("nsfw_score", "" + score);
        map.put("phoneType", DeviceUtil.getPhoneType());
        map.put("android OS", Build.VERSION.SDK);
        // The flag becomes "1" or "0" under nsfw_auto_huangup, so both outcomes are reported along
        // with the score.
        if (isNsfw) {
            map.put("nsfw_auto_huangup", "1");
        } else {
            map.put("nsfw_auto_huangup", "0");
        }

        MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
    }

    /**
     * Builds the same device attribute set as trackAdState, puts infoType under info, and sends
     * the event under the exception info id.
     */
    public void trackExceptionInfo(String infoType) {
        try {
            String eventName = nsfwExceptionInfo;
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getInstance().getUserid());
            map.put("info", infoType);
            map.put("netType", "" + NetworkUtil.getNetworkType());
            map.put("time", "" + (System.currentTimeMillis() / 1000));
            map.put("brand", Build.BRAND);
            map.put("phoneType", DeviceUtil.getPhoneType());
            map.put("android OS", Build.VERSION.SDK);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same empty guard and single-key map as trackMineTabPage, reported under otherPersonInfo.
     */
    public void trackOtherPersonInfo(String pageType) {
        if (StringUtils.isEmpty(pageType)) {
            return;
        }
        try {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("sub_page_type", pageType);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), otherPersonInfo, hashMap);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Adds only the arguments that TextUtils.isEmpty reports as non-empty, and that check treats
     * null and "" alike. If all three are empty, the event still goes out with an empty map. No
     * user id or device data is added.
     */
    public void trackRandSendMessage(String day, String body, String toId) {
        try {
            String eventName = umengRandSendMessage;
            Map<String, String> map = new HashMap<>();
            if (!TextUtils.isEmpty(day)) {
                map.put("day", day);
            }
            if (!TextUtils.isEmpty(body)) {
                map.put("body", body);
            }
            if (!TextUtils.isEmpty(toId)) {
                // The recipient id is stored under the key times, not under a key named after it.
                map.put("times", toId);
            }
            MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Same attribute set as trackAdapterNull, reported under umengRecordPcmFailed with the
     * caller's text under errormessage.
     */
    public void trackRecordPcmFailed(String errormessage) {
        try {
            String eventName = umengRecordPcmFailed;
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getInstance().getUserid());
            map.put("timestamp", TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", "" + NetworkUtil.getNetworkType());
            map.put("phoneType", DeviceUtil.getPhoneType());
            map.put("android OS", Build.VERSION.SDK);
            map.put("errormessage", errormessage);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports an invite error under the reportInviteError constant, with a fixed application_id
     * and the user id repeated inside the message text.
     */
    public void reportInviteError(String message) {
        try {
            // this.reportInviteError names the static String field, not this method; reading a
            // static field through this does not depend on any instance state.
            String eventName = this.reportInviteError;
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getInstance().getUserid());
            map.put("application_id", "com.example.chatapp");
            map.put("timestamp", TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("phoneType", DeviceUtil.getPhoneType());
            map.put("android OS", Build.VERSION.SDK);
            // 信息 means information; with user 42 and message "timeout" the value is
            // "userid=42---信息= timeout".
            map.put("message", "userid=" + UserSession.getInstance().getUserid() + "---" + "信息= " + message);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a full end-of-call map on every call but sends it only for the three listed end
     * codes: code 101 is reported, while code 100 is built and discarded. platid is stored as
     * callType and code as endResult, both as decimal text.
     */
    public void trackCallEnd(int code, String message, int platid) {
        try {
            String eventName = umengCallBusy;
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getInstance().getUserid());
            map.put("timestamp", TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", "" + NetworkUtil.getNetworkType());
            map.put("phoneType", DeviceUtil.getPhoneType());
            map.put("android OS", Build.VERSION.SDK);
            map.put("callType", platid + "");
            map.put("endInfo", message);
            map.put("endResult", "" + code);
            // Only these end codes are reported as busy
            if (code == 8008 || code == 101 || code == 5) {
                MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends eventName with no attributes, and any exception from onEvent is caught and printed.
     * The id is not checked, so a null or empty name goes straight to onEvent.
     */
    public void trackEvent(String eventName) {
        try {
            MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs outside any try, so exceptions reach the caller; the user's sex is copied from the
     * session as is.
     */
    public void trackLiveTakeTwoMainTab() {
        String eventName = liveTakeTwoMainTab;
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserSession.getInstance().getUserid());
        map.put("sex", UserSession.getInstance().getUserSex());
        map.put("android OS", Build.VERSION.SDK);
        // formatTimestamp receives raw milliseconds here rather than the seconds most methods
        // pass; trackVideoChatSupport and trackOaidInfo do the same.
        map.put("timestamp", TimeUtil.formatTimestamp(System.currentTimeMillis()));
        map.put("netType", NetworkUtil.getNetworkType() + "");
        MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
    }


    /**
     * Reports a failed IM message send. The string code is copied into several fields, so each
     * field read on its own still shows which error it belongs to.
     */
    public void trackSendMessageFailed(String code, String message, String ext, String toId) {
        try {
            String eventName = umengSendMessageFailed;
            Map<String, String> map = new HashMap<>();
            // 错误码 means error code and 发送者 sender, with no separator before the sender: code "7"
            // and user 42 give "错误码=7发送者42".
            map.put("userid", "错误码=" + code + "发送者" + UserSession.getInstance().getUserid());
            // 接收者 means receiver; the recipient toId follows the code after -- separators.
            map.put("receiveUserid", "错误码=" + code + "--" + "接收者=" + toId);
            map.put("timestamp", TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", "" + NetworkUtil.getNetworkType());
            map.put("phoneType", DeviceUtil.getPhoneType());
            map.put("errcode", code);
            map.put("android OS", Build.VERSION.SDK);
            // Joins the error text with the user the IM SDK reports as logged in and with the
            // app's package name; these calls run inside the try, so a failure here drops the
            // whole event.
            map.put("errmessage", "错误码=" + code + "--错误信息=" + message + "--getLoginUser=" + V2TIMManager.getInstance().getLoginUser() + "--错误包" + MiChatApplication.getInstance().getPackageName());
            // 内容信息 means content information; ext is the message content, placed after the code.
            map.put("msgcontent", "错误码=" + code + "--内容信息=" + ext);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Records whether video chat is supported as YES or NO, along with the user's sex and the
     * network type. It runs outside any try, so exceptions reach the caller.
     */
    public void trackVideoChatSupport(boolean support) {
        String eventName = UmengEventTracker.showChatVideoNum;
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserSession.getInstance().getUserid());
        if (support) {
            map.put("support_video_chat", "YES");
        } else {
            map.put("support_video_chat", "NO");
        }
        map.put("sex", UserSession.getInstance().getUserSex());
        map.put("timestamp", TimeUtil.formatTimestamp(System.currentTimeMillis()));
        map.put("netType", NetworkUtil.getNetworkType() + "");
        MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
    }

    /**
     * Sends only the common user, time, network, device and SDK attributes; the count comes from
     * how many times the event arrives.
     */
    public void trackSimulatorCallCount() {
        try {
            String eventName = UmengEventTracker.simulatorCallCount;
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getInstance().getUserid());
            map.put("timestamp", TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", "" + NetworkUtil.getNetworkType());
            map.put("phoneType", DeviceUtil.getPhoneType());
            map.put("android OS", Build.VERSION.SDK);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends only the user id and network type, under tencentAuth.
     */
    public void trackTencentAuth() {
        try {
            String eventName = UmengEventTracker.tencentAuth;
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getInstance().getUserid());
            map.put("netType", "" + NetworkUtil.getNetworkType());
            MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same guard and single-key map as trackMineTabPage, reported under mainTrendsTabSwitch.
     */
    public void trackTrendsTabSwitch(String pageType) {
        if (StringUtils.isEmpty(pageType)) {
            return;
        }
        try {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("sub_page_type", pageType);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), mainTrendsTabSwitch, hashMap);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * List form of trackTrendsTabSwitch, where the menu entry at index supplies type. An empty
     * list returns early, and an out-of-range index is caught and dropped.
     */
    public void trackTrendsTabSwitchMenu(List<SysParamBean.MenuBean.SumMenu> trendsTabSwitchType, int index) {
        if (trendsTabSwitchType.size() == 0) {
            return;
        }
        try {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("sub_page_type", trendsTabSwitchType.get(index).type);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), mainTrendsTabSwitch, hashMap);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Reports call information outside any try. type is an int placed after 错误码 (error code): user
     * 42, type 3 and info "x" give "userid=42--错误码=3--x".
     */
    public void trackTrtcCallInfo(String info, int type) {
        String eventName = UmengEventTracker.umengTrtcCallInfo;
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserSession.getInstance().getUserid());
        map.put("timestamp", TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000));
        map.put("netType", "" + NetworkUtil.getNetworkType());
        map.put("phoneType", DeviceUtil.getPhoneType());
        map.put("android OS", Build.VERSION.SDK);
        map.put("content", "userid=" + UserSession.getInstance().getUserid() + "--错误码=" + type + "--" + info);
        MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
    }

    /**
     * Sends only when TextUtils.isEmpty reports tagImId as non-empty; otherwise the map is built
     * and thrown away. The value goes under recetimes.
     */
    public void trackTruthMessageReply(String tagImId) {
        String eventName=UmengEventTracker.truthMessageReply;
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserSession.getInstance().getUserid());
        map.put("netType", "" + NetworkUtil.getNetworkType());
        if (!TextUtils.isEmpty(tagImId)){
            map.put("recetimes",tagImId);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
        }
    }
    /**
     * Counterpart of trackTruthMessageReply for sent messages, with the same guard, but the value
     * goes under times.
     */
    public void trackTruthMessageSend(String tagImId) {
        String eventName=UmengEventTracker.truthMessageSend;
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserSession.getInstance().getUserid());
        map.put("netType", "" + NetworkUtil.getNetworkType());
        if (!TextUtils.isEmpty(tagImId)){
            map.put("times",tagImId);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
        }
    }
    /**
     * Reports under the first argument, reportEventErrorName. The argument named eventName is not
     * the event id: it goes under content as text, so null becomes "null". errormsg is added only
     * when StringUtils.isEmpty reports it as non-empty.
     */
    public void trackEventWithError(String reportEventErrorName, String eventName, String errormsg) {
        try {
            String eventName1 = reportEventErrorName;
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getInstance().getUserid());
            map.put("timestamp", TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", NetworkUtil.getNetworkType() + "");
            map.put("phoneType", DeviceUtil.getPhoneType());
            map.put("android OS", Build.VERSION.SDK);
            map.put("content", eventName + "");
            if (!StringUtils.isEmpty(errormsg)) {
                map.put("errormsg", "" + errormsg);
            }
            MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName1, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same as trackEventWithError without the timestamp. The SDK level goes under androidOS with
     * no space, so these events do not share that key with the other methods here.
     */
    public void trackEventWithErrorMessage(String reportEventErrorName, String eventName, String errormsg) {
        try {
            String eventName1 = reportEventErrorName;
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getInstance().getUserid());
            map.put("netType", NetworkUtil.getNetworkType() + "");
            map.put("phoneType", DeviceUtil.getPhoneType());
            map.put("androidOS", Build.VERSION.SDK);
            map.put("content", eventName + "");
            if (!StringUtils.isEmpty(errormsg)) {
                map.put("errormsg", "" + errormsg);
            }
            MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName1, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The event id comes last here, unlike in trackEventWithError, and the method runs outside any
     * try. content is prefixed with the user id and a space, so user 42 and "load" give "userid=42
     * load". A non-empty errormsg becomes "error=<text>" under errormessage.
     */
    public void trackEventWithContent(String content, String errormsg, String reportEventErrorName) {
        String eventName = reportEventErrorName;
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserSession.getInstance().getUserid());
        map.put("timestamp", TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000));
        map.put("netType", "" + NetworkUtil.getNetworkType());
        map.put("phoneType", DeviceUtil.getPhoneType());
        map.put("android OS", Build.VERSION.SDK);
        map.put("content", "userid=" + UserSession.getInstance().getUserid() + " " + content);
        if (!StringUtils.isEmpty(errormsg)) {
            map.put("errormessage", "error=" + errormsg);
        }
        MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
    }

    /**
     * Same attributes as trackHttpError, except that the caller's text goes under errmessage
     * rather than errormessage.
     */
    public void trackOrientationListenerFailed(String errormessage) {
        try {
            String eventName = umengAvrootOrientationRegisterFailed;
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getInstance().getUserid());
            map.put("timestamp", TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", "" + NetworkUtil.getNetworkType());
            map.put("phoneType", DeviceUtil.getPhoneType());
            map.put("errmessage", errormessage);
            map.put("android OS", Build.VERSION.SDK);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a video chat mode. callMode picks the key, call when true and mode when false, and
     * mode picks the label. Only 1 and 3 have their own labels; any other value, including 0 and
     * negatives, reports 双人模式.
     */
    public void trackVideoChatMode(boolean callMode, int mode) {
        try {
            String eventName = videoChatMode;
            Map<String, String> map = new HashMap<>();
            if (callMode) {
                if (mode == 1) {
                    // 单人模式 means single mode, 列表模式 list mode and 双人模式 two-person mode.
                    map.put("call", "单人模式");
                } else if (mode == 3) {
                    map.put("call", "列表模式");
                } else {
                    map.put("call", "双人模式");
                }
            } else {
                // Same mapping as the call branch but stored under mode, so one event never
                // carries both keys.
                if (mode == 1) {
                    map.put("mode", "单人模式");
                } else if (mode == 3) {
                    map.put("mode", "列表模式");
                } else {
                    map.put("mode", "双人模式");
                }
            }
            MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Generic failure report under the caller's id. reson goes under failedReason only when
     * StringUtils.isEmpty reports it as non-empty, so an event without a reason still carries the
     * device attributes.
     */
    public void trackEventWithReason(String reportEventErrorName, String reson) {
        try {
            String eventName = reportEventErrorName;
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getInstance().getUserid());
            map.put("timestamp", TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", NetworkUtil.getNetworkType() + "");
            map.put("phoneType", DeviceUtil.getPhoneType());
            map.put("android OS", Build.VERSION.SDK);
            if (!StringUtils.isEmpty(reson)) {
                map.put("failedReason", reson);
            }
            MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as trackHttpError, under the voice file download id.
     */
    public void trackVoiceDownloadFailed(String errorMessage) {
        try {
            String eventName = UmengEventTracker.umengVoiceFileDownloadFailed;
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getInstance().getUserid());
            map.put("timestamp", TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", "" + NetworkUtil.getNetworkType());
            map.put("phoneType", DeviceUtil.getPhoneType());
            map.put("android OS", Build.VERSION.SDK);
            map.put("errormessage", errorMessage);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only the common attributes; the failed call itself adds no detail.
     */
    public void trackCallSendFailed() {
        try {
            String eventName = UmengEventTracker.umengSendCallFailed;
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getInstance().getUserid());
            map.put("timestamp", TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", "" + NetworkUtil.getNetworkType());
            map.put("phoneType", DeviceUtil.getPhoneType());
            map.put("android OS", Build.VERSION.SDK);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a host entering a live room, with user id, sex, the fixed application_id and the
     * common device attributes.
     */
    public void trackAnchorEntryLiveRoom() {
        try {
            String eventName = UmengEventTracker.anchorEntryLiveRoom;
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getInstance().getUserid());
            map.put("usersex", UserSession.getInstance().getUserSex());
            map.put("application_id", "com.example.chatapp");
            map.put("timestamp", TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", "" + NetworkUtil.getNetworkType());
            map.put("phoneType", DeviceUtil.getPhoneType());
            map.put("android OS", Build.VERSION.SDK);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same attributes as trackAnchorEntryLiveRoom, but sent under shanLianAudienceEntryLiveRoom.
     */
    public void trackAudienceEntryLiveRoom() {
        try {
            String eventName = UmengEventTracker.shanLianAudienceEntryLiveRoom;
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getInstance().getUserid());
            map.put("usersex", UserSession.getInstance().getUserSex());
            map.put("application_id", "com.example.chatapp");
            map.put("timestamp", TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", "" + NetworkUtil.getNetworkType());
            map.put("phoneType", DeviceUtil.getPhoneType());
            map.put("android OS", Build.VERSION.SDK);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports under liveMenu whatever action is passed; message is wrapped as in
     * reportInviteError, with the user id in front.
     */
    public void trackLiveMenuMessage(String action, String message) {
        try {
            String eventName = UmengEventTracker.liveMenu;
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getInstance().getUserid());
            map.put("usersex", UserSession.getInstance().getUserSex());
            map.put("application_id", "com.example.chatapp");
            map.put("timestamp", TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", "" + NetworkUtil.getNetworkType());
            map.put("phoneType", DeviceUtil.getPhoneType());
            map.put("android OS", Build.VERSION.SDK);
            map.put("message", "userid=" + UserSession.getInstance().getUserid() + "---" + "信息= " + message);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same map as trackLiveMenuMessage, but action is the event id, so an empty or unknown action
     * is passed to onEvent as is.
     */
    public void trackEventMessage(String action, String message) {
        try {
            String eventName = action;
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getInstance().getUserid());
            map.put("usersex", UserSession.getInstance().getUserSex());
            map.put("application_id", "com.example.chatapp");
            map.put("timestamp", TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", "" + NetworkUtil.getNetworkType());
            map.put("phoneType", DeviceUtil.getPhoneType());
            map.put("android OS", Build.VERSION.SDK);
            map.put("message", "userid=" + UserSession.getInstance().getUserid() + "---" + "信息= " + message);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reports camera errors outside any try. softver is the fixed text "110", and the message
     * repeats the user id after the label 错误的userid.
     */
    public void trackCameraInfo(String error) {
        String eventName = UmengEventTracker.cameraInfo;
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserSession.getInstance().getUserid());
        map.put("softver", "110");
        map.put("phoneType", DeviceUtil.getPhoneType());
        map.put("android OS", Build.VERSION.SDK);
        map.put("errormessage", "错误的userid=" + UserSession.getInstance().getUserid() + "---" + "错误信息= " + error);
        MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
    }

    /**
     * The flag picks the key, userid_click when true and userid_in when false. The value is 时间:
     * (time) followed by TimeUtil.getCurrentTime, and no user id is sent despite the key names.
     */
    public void trackGuardClick(boolean isOpenGuard) {
        try {
            String eventName = clickGuard;
            Map<String, String> map = new HashMap<>();
            if (isOpenGuard) {
                map.put("userid_click", "时间:" + TimeUtil.getCurrentTime());
            } else {
                map.put("userid_in", "时间:" + TimeUtil.getCurrentTime());
            }
            MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends one attribute that joins the user id and the current time, for example user 42 gives
     * "ID:42,时间:" followed by the time text.
     */
    public void trackRecomFollowClick() {
        try {
            String eventName = recomFollowClick;
            Map<String, String> map = new HashMap<>();
            map.put("userid", "ID:" + UserSession.getInstance().getUserid() + ",时间:" + TimeUtil.getCurrentTime());
            MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same single-attribute shape as trackRecomFollowClick, under recomMyClick.
     */
    public void trackRecomMyClick() {
        try {
            String eventName = recomMyClick;
            Map<String, String> map = new HashMap<>();
            map.put("userid", "ID:" + UserSession.getInstance().getUserid() + ",时间:" + TimeUtil.getCurrentTime());
            MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same single-attribute shape as trackRecomFollowClick, under unreadClick.
     */
    public void trackUnreadClick() {
        try {
            String eventName = unreadClick;
            Map<String, String> map = new HashMap<>();
            map.put("userid", "ID:" + UserSession.getInstance().getUserid() + ",时间:" + TimeUtil.getCurrentTime());
            MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports how a call ended, outside any try. The current user is recorded as the side that
     * hung up (挂断方), and statistics is stored unchanged under its own key.
     */
    public void trackEndCallResult(String hostId, String calleeId, String roomId, String type, String statistics) {
        String eventName = UmengEventTracker.umengEndCallResult;
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserSession.getInstance().getUserid());
        map.put("timestamp", TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000));
        map.put("netType", "" + NetworkUtil.getNetworkType());
        map.put("phoneType", DeviceUtil.getPhoneType());
        map.put("android OS", Build.VERSION.SDK);
        // The labels are 主叫 caller, 被叫 callee, 房间号 room number and 通话结束原因 end reason: host 1,
        // callee 2, room 9, type "t" and user 2 give "主叫=1--被叫=2--房间号=9--通话结束原因=t--挂断方--2".
        map.put("endcallresult", "主叫=" + hostId + "--" + "被叫=" + calleeId + "--" + "房间号=" + roomId + "--" + "通话结束原因=" + type + "--" + "挂断方--" + UserSession.getInstance().getUserid());
        map.put("endcallresultstatistics", statistics);
        MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
    }

    /**
     * Sends only the common attributes, under entryLiveCoverUserId.
     */
    public void trackEntryLiveCoverUser() {
        try {
            String eventName = UmengEventTracker.entryLiveCoverUserId;
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getInstance().getUserid());
            map.put("timestamp", TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", "" + NetworkUtil.getNetworkType());
            map.put("phoneType", DeviceUtil.getPhoneType());
            map.put("android OS", Build.VERSION.SDK);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reports a face effect crash, with nowRunMode under mode and errorInfo under info, plus raw
     * seconds under time and the device brand.
     */
    public void trackFaceUnityCrash(String nowRunMode, String errorInfo) {
        try {
            String eventName = UmengEventTracker.faceUnityCrash;
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getInstance().getUserid());
            map.put("mode", nowRunMode);
            map.put("info", errorInfo);
            map.put("netType", "" + NetworkUtil.getNetworkType());
            map.put("time", "" + (System.currentTimeMillis() / 1000));
            map.put("brand", Build.BRAND);
            map.put("phoneType", DeviceUtil.getPhoneType());
            map.put("android OS", Build.VERSION.SDK);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports push tokens: the first argument goes to arg1 with the phone type appended, and the
     * second and third go to arg2 and arg3 unchanged.
     */
    public void trackGetPushToken(String of, String xiaomi, String huawei) {
        try {
            String eventName = UmengEventTracker.umengGetPushToken;
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getInstance().getUserid());
            map.put("timestamp", TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", "" + NetworkUtil.getNetworkType());
            map.put("phoneType", DeviceUtil.getPhoneType());
            map.put("android OS", Build.VERSION.SDK);
            // 手机类型 means phone type; "abc" gives "abc---手机类型" followed by the phone type text.
            map.put("arg1", of + "---手机类型" + DeviceUtil.getPhoneType());
            map.put("arg2", xiaomi);
            map.put("arg3", huawei);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The phone type is folded into message instead of getting its own phoneType key: user 42 and
     * con "c" give "userid=42---phoneType= <type>-con=c".
     */
    public void trackLocationFailed(String con) {
        try {
            String eventName = UmengEventTracker.locationFailed;
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getInstance().getUserid());
            map.put("application_id", "com.example.chatapp");
            map.put("timestamp", TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", "" + NetworkUtil.getNetworkType());
            map.put("android OS", Build.VERSION.SDK);
            map.put("message", "userid=" + UserSession.getInstance().getUserid() + "---phoneType= " + DeviceUtil.getPhoneType() + "-con=" + con);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs outside any try and hands raw milliseconds to formatTimestamp; message is wrapped with
     * the user id, as in reportInviteError.
     */
    public void trackOaidInfo(String message) {
        String eventName = UmengEventTracker.getOaidInfo;
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserSession.getInstance().getUserid());
        map.put("android OS", Build.VERSION.SDK);
        map.put("timestamp", TimeUtil.formatTimestamp(System.currentTimeMillis()));
        map.put("netType", NetworkUtil.getNetworkType() + "");
        map.put("message", "userid=" + UserSession.getInstance().getUserid() + "---" + "信息= " + message);
        MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
    }

    /**
     * Same empty guard and single-key map as trackMineTabPage, reported under giftMenu.
     */
    public void trackGiftMenu(String giftMenuType) {
        if (StringUtils.isEmpty(giftMenuType)) {
            return;
        }
        try {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("sub_page_type", giftMenuType);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), giftMenu, hashMap);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Reports a failed request, with url under errorurl and code under erroecode; the keys keep
     * that spelling, so queries must use erroecode and erroeMessage.
     */
    public void trackNetworkError(String url, String message, String code) {
        try {
            String eventName = umengHttpErrorRequest;
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getInstance().getUserid());
            map.put("timestamp", TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", "" + NetworkUtil.getNetworkType());
            map.put("phoneType", DeviceUtil.getPhoneType());
            map.put("errorurl", url);
            // Puts message, code, url and user id into one text: "m", "7", "u" and user 42 give
            // "错误内容=m--错误码7---错误urlu-错误的userid=42", with no separator between the url label and
            // the url.
            map.put("erroeMessage", "错误内容=" + message + "--错误码" + code + "---错误url" + url + "-错误的userid=" + UserSession.getInstance().getUserid());
            map.put("android OS", Build.VERSION.SDK);
            map.put("erroecode", code);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same attribute set as trackRecordPcmFailed, under umengHttpError.
     */
    public void trackHttpError(String errormessage) {
        try {
            String eventName = umengHttpError;
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getInstance().getUserid());
            map.put("timestamp", TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", "" + NetworkUtil.getNetworkType());
            map.put("phoneType", DeviceUtil.getPhoneType());
            map.put("android OS", Build.VERSION.SDK);
            map.put("errormessage", errormessage);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * code is an int stored as text under errorcode. The argument named timestamp goes under
     * module, while the timestamp key holds the formatted current time.
     */
    public void trackIliveLoginFailed(int code, String message, String timestamp) {
        try {
            String eventName = umengIliveLoginFailed;
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getInstance().getUserid());
            map.put("timestamp", TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", "" + NetworkUtil.getNetworkType());
            map.put("phoneType", DeviceUtil.getPhoneType());
            map.put("errorcode", "" + code);
            map.put("errormessage", message);
            map.put("android OS", Build.VERSION.SDK);
            map.put("module", timestamp);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * reason goes under type and androidVer under reason, so the keys do not follow the argument
     * names.
     */
    public void trackLiveMenuReason(String reason, String androidVer) {
        try {
            String eventName = liveMenu;
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getInstance().getUserid());
            map.put("type", reason);
            map.put("reason", androidVer);
            map.put("netType", "" + NetworkUtil.getNetworkType());
            map.put("time", "" + (System.currentTimeMillis() / 1000));
            map.put("brand", Build.BRAND);
            map.put("phoneType", DeviceUtil.getPhoneType());
            map.put("android OS", Build.VERSION.SDK);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a live room entry result, with ec as decimal text under errCode and isHost as "1" or
     * "0".
     */
    public void trackLiveEntryEvent(boolean isHost, int ec) {
        try {
            String eventName = UmengEventTracker.liveEntryEvent;
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getInstance().getUserid());
            map.put("timestamp", TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", "" + NetworkUtil.getNetworkType());
            map.put("phoneType", DeviceUtil.getPhoneType());
            map.put("android OS", Build.VERSION.SDK);
            map.put("errCode", "" + ec);
            if (isHost) {
                map.put("isHost", "1");
            } else {
                map.put("isHost", "0");
            }
            MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like trackIliveLoginFailed, but code is already a string and goes under errcode, and message
     * goes under errmessage; the argument named timestamp again goes under module.
     */
    public void trackLiveVideoFailed(String code, String message, String timestamp) {
        try {
            String eventName = umengLiveVideoFailed;
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getInstance().getUserid());
            map.put("timestamp", TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000));
            map.put("netType", "" + NetworkUtil.getNetworkType());
            map.put("phoneType", DeviceUtil.getPhoneType());
            map.put("errcode", code);
            map.put("errmessage", message);
            map.put("android OS", Build.VERSION.SDK);
            map.put("module", timestamp);
            MobclickAgent.onEvent(MiChatApplication.getInstance(), eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
