/*
 * Builds every server URL the app calls from one shared instance: each public getter passes a
 * fixed path and the caller's channel to url(), which joins host, path and a channel query
 * parameter. The host comes from the api.host system property, which is read once, when
 * getInstance() first builds the object, so it must be set before that first call to take effect.
 * Every path starts with "/", so the host should end without a slash. The getters keep no state
 * besides that host and never contact the server.
 */
package unnamed;

/**
 * The URL of each endpoint of the app's server. The host is one setting, the system property
 * api.host (default http://127.0.0.1:18080, the stand-in server); each getter takes the app's
 * channel, which goes along as a query parameter.
 */
public class ApiEndpoints {

    /**
     * Created lazily by getInstance() and then shared for the life of the process; nothing resets
     * it, so the host it captured stays fixed.
     */
    private static ApiEndpoints instance;

    /**
     * Read only once, when the single instance is built, so later changes to api.host are not
     * seen. The value is used verbatim as the URL prefix, so it must include the scheme and port.
     * A trailing slash would give a double slash, because each path brings its own leading "/".
     */
    private final String host = System.getProperty("api.host", "http://127.0.0.1:18080");

    /**
     * Synchronized so that two threads racing on the first call cannot each build an instance and
     * read the property twice; later calls take the lock and return the stored object.
     */
    public static synchronized ApiEndpoints getInstance() {
        if (instance == null) {
            instance = new ApiEndpoints();
        }
        return instance;
    }

    /**
     * Plain string concatenation with no encoding: the channel is appended exactly as given, so a
     * channel holding "&", "#" or spaces alters the query. A null channel becomes the text "null",
     * because Java's string concatenation renders null that way. Example: with host H and channel
     * "c1", the path "/follow/follow" gives H/follow/follow?channel=c1. The "?" is always added,
     * so a path must not carry its own query string.
     */
    private String url(String path, String channel) {
        return host + path + "?channel=" + channel;
    }

    // BlindDateHttpApi

    public String getLoveRankListUrl(String channel) {
        // Each /blind/ getter from here on differs only in its path; with channel "c1" this one
        // gives host + "/blind/love_rank_list?channel=c1".
        return url("/blind/love_rank_list", channel);
    }

    public String getRecommendLiveUrl(String channel) {
        return url("/blind/recommend_live", channel);
    }

    public String getLinkOverUrl(String channel) {
        return url("/blind/link_over", channel);
    }

    public String getSendRoomUserUrl(String channel) {
        return url("/blind/send_room_user", channel);
    }

    public String getSingleDogListUrl(String channel) {
        return url("/blind/single_dog_list", channel);
    }

    public String getStartLiveUrl(String channel) {
        return url("/blind/start_live", channel);
    }

    public String getUpdateDatingStatusUrl(String channel) {
        return url("/blind/update_dating_status", channel);
    }

    public String getUserInviteUrl(String channel) {
        return url("/blind/user_invite", channel);
    }

    public String getAddMarriageUrl(String channel) {
        return url("/blind/add_marriage", channel);
    }

    public String getRemindShortMessageUrl(String channel) {
        return url("/blind/remind_short_message", channel);
    }

    public String getBlindChatCheckUrl(String channel) {
        return url("/blind/chat_check", channel);
    }

    public String getCallCheckUrl(String channel) {
        return url("/blind/call_check", channel);
    }

    public String getCheckLinkStatusUrl(String channel) {
        return url("/blind/check_link_status", channel);
    }

    public String getChangeRoomUrl(String channel) {
        return url("/blind/change_room", channel);
    }

    public String getEndLiveUrl(String channel) {
        return url("/blind/end_live", channel);
    }

    public String getLinkStateUrl(String channel) {
        return url("/blind/link_state", channel);
    }

    public String getFateRankUrl(String channel) {
        return url("/blind/fate_rank", channel);
    }

    /**
     * Not the same URL as getUserListPageUrl further down, which ends in the same user_list
     * segment but sits under /user/ instead of /blind/.
     */
    public String getUserListUrl(String channel) {
        return url("/blind/user_list", channel);
    }

    public String getScreenConditionUrl(String channel) {
        return url("/blind/screen_condition", channel);
    }

    public String getQuickPayUrl(String channel) {
        return url("/blind/quick_pay", channel);
    }

    public String getMineRoomDataUrl(String channel) {
        return url("/blind/mine_room_data", channel);
    }

    public String getShareInfoUrl(String channel) {
        return url("/blind/share_info", channel);
    }

    public String getMineGroupDataUrl(String channel) {
        return url("/blind/mine_group_data", channel);
    }

    public String getJoinLiveRoomUrl(String channel) {
        return url("/blind/join_live_room", channel);
    }

    public String getAnchorStateUrl(String channel) {
        return url("/blind/anchor_state", channel);
    }

    public String getLinkApplyUrl(String channel) {
        return url("/blind/link_apply", channel);
    }

    public String getRequestMicListUrl(String channel) {
        return url("/blind/request_mic_list", channel);
    }

    public String getLinkInviteUrl(String channel) {
        return url("/blind/link_invite", channel);
    }

    public String getLinkInviteCheckUrl(String channel) {
        return url("/blind/link_invite_check", channel);
    }

    public String getLinkRenewUrl(String channel) {
        return url("/blind/link_renew", channel);
    }

    public String getLinkRewardUrl(String channel) {
        return url("/blind/link_reward", channel);
    }

    public String getLinkStartUrl(String channel) {
        return url("/blind/link_start", channel);
    }

    public String getBlindDateListUrl(String channel) {
        return url("/blind/blind_date_list", channel);
    }

    /**
     * The path is member_list under /blind/, without the word blind that the getter's name
     * carries.
     */
    public String getBlindMemberListUrl(String channel) {
        return url("/blind/member_list", channel);
    }

    /**
     * The path is wish_list, without the save that the name suggests, so a search by path text
     * won't match the getter's name.
     */
    public String getSaveWishListUrl(String channel) {
        return url("/blind/wish_list", channel);
    }

    public String getMarriageDetailUrl(String channel) {
        return url("/blind/marriage_detail", channel);
    }

    public String getNewVipListUrl(String channel) {
        return url("/blind/new_vip_list", channel);
    }

    // FollowApi

    public String getFollowUrl(String channel) {
        // The follow, block and report actions share the /follow/ prefix, and url() handles the
        // channel the same way for each.
        return url("/follow/follow", channel);
    }

    public String getUnfollowUrl(String channel) {
        return url("/follow/unfollow", channel);
    }

    public String getAddBlackUrl(String channel) {
        return url("/follow/add_black", channel);
    }

    public String getRemoveBlackUrl(String channel) {
        return url("/follow/remove_black", channel);
    }

    public String getCancelReportUrl(String channel) {
        return url("/follow/cancel_report", channel);
    }

    public String getReportUrl(String channel) {
        return url("/follow/report", channel);
    }

    public String getSetMemoNameUrl(String channel) {
        return url("/follow/set_memo_name", channel);
    }

    public String getDenialListUrl(String channel) {
        return url("/follow/denial_list", channel);
    }

    public String getRandSendUserUrl(String channel) {
        return url("/follow/rand_send_user", channel);
    }

    public String getTruthMessagesUrl(String channel) {
        return url("/follow/truth_messages", channel);
    }

    // HomeApi

    public String getVerifyThirdLoginUrl(String channel) {
        // Not every getter in this group sits under /user/: the photo, trend, video, share and pay
        // paths further down use their own prefixes.
        return url("/user/verify_third_login", channel);
    }

    public String getSysParamUrl(String channel) {
        return url("/user/sys_param", channel);
    }

    public String getPersonalInfoUrl(String channel) {
        return url("/user/personal_info", channel);
    }

    public String getSavePersonalInfoUrl(String channel) {
        return url("/user/save_personal_info", channel);
    }

    public String getOtherUserInfoUrl(String channel) {
        return url("/user/other_user_info", channel);
    }

    public String getUserOnlineTimeUrl(String channel) {
        return url("/user/online_time", channel);
    }

    public String getUserCallTimeUrl(String channel) {
        return url("/user/call_time", channel);
    }

    public String getFaceAuthInfoUrl(String channel) {
        return url("/user/face_auth_info", channel);
    }

    public String getAuthInfoUrl(String channel) {
        return url("/user/auth_info", channel);
    }

    public String getAnchorSettingUrl(String channel) {
        return url("/user/anchor_setting", channel);
    }

    public String getUpdateHeadphoUrl(String channel) {
        return url("/user/update_headpho", channel);
    }

    public String getUpdateLabelUrl(String channel) {
        return url("/user/update_label", channel);
    }

    public String getUpdateLikeLabelUrl(String channel) {
        return url("/user/update_like_label", channel);
    }

    public String getSaveHomeFilterUrl(String channel) {
        return url("/user/save_home_filter", channel);
    }

    public String getSaveSettingUrl(String channel) {
        return url("/user/save_setting", channel);
    }

    public String getUserConfigUrl(String channel) {
        return url("/user/config", channel);
    }

    public String getCallSwitchUrl(String channel) {
        return url("/user/call_switch", channel);
    }

    public String getFeedbackUrl(String channel) {
        return url("/user/feedback", channel);
    }

    public String getAccessListUrl(String channel) {
        return url("/user/access_list", channel);
    }

    public String getUploadIdCardUrl(String channel) {
        return url("/user/upload_id_card", channel);
    }

    public String getInterfaceVisitUrl(String channel) {
        return url("/user/interface_visit", channel);
    }

    public String getGuardInfoUrl(String channel) {
        return url("/user/guard_info", channel);
    }

    public String getGuardListUrl(String channel) {
        return url("/user/guard_list", channel);
    }

    public String getHonorVisibilityUrl(String channel) {
        return url("/user/honor_visibility", channel);
    }

    public String getPhotosUrl(String channel) {
        return url("/photo/list", channel);
    }

    public String getUploadPhotoUrl(String channel) {
        return url("/photo/upload", channel);
    }

    public String getDeletePhotosUrl(String channel) {
        return url("/photo/delete", channel);
    }

    public String getMovePhotosUrl(String channel) {
        return url("/photo/move", channel);
    }

    public String getTrendsListUrl(String channel) {
        return url("/trend/list", channel);
    }

    public String getPersonalTrendsUrl(String channel) {
        return url("/trend/personal_list", channel);
    }

    public String getLikeTrendUrl(String channel) {
        return url("/trend/like", channel);
    }

    public String getDeleteTrendUrl(String channel) {
        return url("/trend/delete", channel);
    }

    public String getShortVideoListUrl(String channel) {
        return url("/video/short_list", channel);
    }

    public String getUserVideoListUrl(String channel) {
        return url("/video/user_list", channel);
    }

    public String getReportShareUrl(String channel) {
        return url("/share/report", channel);
    }

    /**
     * Confirming and cancelling an order use the /pay/ prefix shared with the create and query
     * order getters below.
     */
    public String getConfirmPayOrderUrl(String channel) {
        return url("/pay/confirm_order", channel);
    }

    public String getCancelPayOrderUrl(String channel) {
        return url("/pay/cancel_order", channel);
    }

    // UserListService

    public String getUserListPageUrl(String channel) {
        // Shares its last segment with getUserListUrl but lives under /user/, so the two getters
        // give different URLs.
        return url("/user/user_list", channel);
    }

    public String getAllListUrl(String channel) {
        return url("/user/all_list", channel);
    }

    // RankService

    public String getRankListUrl(String channel) {
        return url("/rank/list", channel);
    }

    // PersonalApi

    public String getPersonalDataUrl(String channel) {
        return url("/user/personal_data", channel);
    }

    // GiftApi

    public String getGiftListUrl(String channel) {
        return url("/gift/list", channel);
    }

    public String getKnapsackGiftsUrl(String channel) {
        return url("/gift/knapsack", channel);
    }

    public String getSendGiftUrl(String channel) {
        return url("/gift/send", channel);
    }

    public String getDeleteGiftsUrl(String channel) {
        // The path is delete_tailor, the counterpart of save_tailor below, not a plain delete path
        // as the getter's name suggests.
        return url("/gift/delete_tailor", channel);
    }

    public String getSaveTailorGiftUrl(String channel) {
        return url("/gift/save_tailor", channel);
    }

    // PayService

    public String getCreateOrderUrl(String channel) {
        return url("/pay/create_order", channel);
    }

    /**
     * Its path is create_pay_order, distinct from create_order above, so the two getters lead to
     * separate endpoints.
     */
    public String getCreatePayOrderUrl(String channel) {
        return url("/pay/create_pay_order", channel);
    }

    public String getQueryOrderUrl(String channel) {
        return url("/pay/query_order", channel);
    }

    // LiveRoomUploader

    public String getLiveListUrl(String channel) {
        return url("/live/list", channel);
    }

    public String getRefreshLiveListUrl(String channel) {
        return url("/live/refresh_list", channel);
    }

    public String getLiveCheckUserInfoUrl(String channel) {
        return url("/live/check_user_info", channel);
    }

    public String getDevoteTopMembersUrl(String channel) {
        return url("/live/devote_top", channel);
    }

    public String getOnlineMemberUrl(String channel) {
        return url("/live/online_member", channel);
    }

    public String getLiveActivityUrl(String channel) {
        return url("/live/activity", channel);
    }

    public String getEnvelopesDetailUrl(String channel) {
        return url("/live/envelopes_detail", channel);
    }

    /**
     * The path is send_envelopes under /live/, next to envelopes_detail above.
     */
    public String getSendRedEnvelopesUrl(String channel) {
        return url("/live/send_envelopes", channel);
    }

    public String getUploadRoomMsgUrl(String channel) {
        return url("/live/upload_room_msg", channel);
    }

    /**
     * Grouped with the live getters, but this one and the two after it build /trend/ paths.
     */
    public String getTrendDetailUrl(String channel) {
        return url("/trend/detail", channel);
    }

    public String getDiscussListUrl(String channel) {
        return url("/trend/discuss_list", channel);
    }

    public String getPostCommentUrl(String channel) {
        return url("/trend/post_comment", channel);
    }

    public String getServiceAgreementUrl(String channel) {
        return url("/user/service_agreement", channel);
    }

    public String getCheckCertificationUrl(String channel) {
        return url("/user/check_certification", channel);
    }

    public String getCheckVerifyStatusUrl(String channel) {
        return url("/user/check_verify_status", channel);
    }

    // ChatManager

    public String getOperateAdminUrl(String channel) {
        // Admin and mute operations share the /live/ prefix with the room getters above.
        return url("/live/operate_admin", channel);
    }

    public String getOperateMuteUrl(String channel) {
        return url("/live/operate_mute", channel);
    }

    // ApiService

    public String getTrendNoticeListUrl(String channel) {
        // ApiService.getTrendNoticeList passes the device channel here, then adds the page number
        // as pagenum through addParams on the HttpEngine request.
        return url("/trend/notice_list", channel);
    }

    // VideoUploader

    public String getUploadImageUrl(String channel) {
        // Image and video uploads share the /upload/ prefix; any file data is attached by the
        // caller, not here.
        return url("/upload/image", channel);
    }

    public String getUploadVideoUrl(String channel) {
        return url("/upload/video", channel);
    }

    // WxLoginService

    public String getWxAccessTokenUrl(String channel) {
        // Goes to the same configured host as every other endpoint, with the channel parameter
        // appended like the rest; any further parameters must be added by the caller.
        return url("/sns/oauth2/access_token", channel);
    }

    public String getWxUserInfoUrl(String channel) {
        // Same host and channel rule as the access token getter above.
        return url("/sns/userinfo", channel);
    }
}
