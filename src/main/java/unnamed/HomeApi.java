package unnamed;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.home.entity.GuardDetailInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.login.event.VerifyPhonenumberEvent;
import com.mm.michat.personal.entity.AddPhotoCallbackBean;
import com.mm.michat.personal.entity.AllListInfo;
import com.mm.michat.personal.entity.IdCardVerifyStatus;
import com.mm.michat.personal.entity.InterfaceVisitBean;
import com.mm.michat.personal.entity.UserConfigInfo;
import com.mm.michat.personal.entity.UserGuardListBean;
import com.mm.michat.personal.entity.UserOnlineTime;
import com.mm.michat.personal.model.AccessListReqParam;
import com.mm.michat.personal.model.AnchorSettingModel;
import com.mm.michat.personal.model.AuthinfoBean;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.model.PhotoModel;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.shortvideo.entity.ShortVideoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The user's own account on the app's server and what other users see of them: signing in, the
 * profile and its settings, photos, trends and videos, other users' profiles, visitors, share
 * reports and pay orders.
 */
public class HomeApi extends BaseApi {

    private static HomeApi instance;

    public static synchronized HomeApi getInstance() {
        if (instance == null) {
            instance = new HomeApi();
        }
        return instance;
    }

    /**
     * Signs in with a QQ or WeChat account (loginType "QQ" or "WX"). The server's userid and
     * password are kept in the session store, under UserSession's keys, before the callback runs;
     * every later request is signed with them.
     */
    public void verifyThirdLogin(String loginType, String openId, String accessToken, HttpCallback<VerifyPhonenumberEvent> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getVerifyThirdLoginUrl(MiChatApplication.deviceChannel))
                .addParams("type", loginType).addParams("openid", openId).addParams("access_token", accessToken), callback, (apiResponse, response) -> {
            SettingsStore session = new SettingsStore(SettingsStore.USER_SESSION);
            session.putString2("userid", apiResponse.getData().getAsJsonObject().get("userid").getAsString());
            session.putString2("password", apiResponse.getData().getAsJsonObject().get("password").getAsString());
            session.putString2("usernum", apiResponse.getData().getAsJsonObject().get("usernum").getAsString());
            session.putString2("sex", apiResponse.getData().getAsJsonObject().get("sex").getAsString());
            return gson.fromJson(apiResponse.getData(), VerifyPhonenumberEvent.class);
        });
    }

    /**
     * The app's menus, tabs and settings. Their JSON is kept in the SYS_PARAM store, where the
     * screens read them (AvatarHelper.getSysParam), before the callback runs.
     */
    public void getSysParam(HttpCallback<SysParamBean> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getSysParamUrl(MiChatApplication.deviceChannel)), callback, (apiResponse, response) -> {
            new SettingsStore(PrefKeys.SYS_PARAM).putString2(PrefKeys.SYS_PARAM_KEY, apiResponse.getData().toString());
            return gson.fromJson(apiResponse.getData(), SysParamBean.class);
        });
    }

    /** The signed-in user's own profile; personalInfo's set fields go along as the request. */
    public void getPersonalInfo(PersonalInfo personalInfo, HttpCallback<PersonalInfo> callback) {
        post(addFields(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getPersonalInfoUrl(MiChatApplication.deviceChannel)), personalInfo),
                PersonalInfo.class, callback);
    }

    /** Saves every field personalInfo has set into the user's profile. */
    public void savePersonalInfo(PersonalInfo personalInfo, HttpCallback<String> callback) {
        post(addFields(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getSavePersonalInfoUrl(MiChatApplication.deviceChannel)), personalInfo),
                String.class, callback);
    }

    /** Another user's profile, as the request's "get...header" fields ask for it. */
    public void getOtherUserInfo(OtherUserInfoReqParam param, HttpCallback<OtherUserInfoReqParam> callback) {
        getOtherUserInfo(param, "", callback);
    }

    /**
     * The same; from names the page asking. The profile is kept in UserInfoCache under its userid,
     * with the time (seconds) it came, before the callback runs.
     */
    public void getOtherUserInfo(OtherUserInfoReqParam param, String from, HttpCallback<OtherUserInfoReqParam> callback) {
        post(addFields(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getOtherUserInfoUrl(MiChatApplication.deviceChannel)), param)
                .addParams("from", from), callback, (apiResponse, response) -> {
            OtherUserInfoReqParam info = gson.fromJson(apiResponse.getData(), OtherUserInfoReqParam.class);
            UserInfoCache.put(TextUtils.isEmpty(info.userid) ? param.userid : info.userid, info, System.currentTimeMillis() / 1000L);
            return info;
        });
    }

    /** Whether userid is online (type "is_online"). */
    public void getUserOnlineTime(String userid, String type, HttpCallback<UserOnlineTime> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getUserOnlineTimeUrl(MiChatApplication.deviceChannel))
                .addParams("userid", userid).addParams("type", type), UserOnlineTime.class, callback);
    }

    /** The user's call time setting, as text. */
    public void getUserCallTime(HttpCallback<String> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getUserCallTimeUrl(MiChatApplication.deviceChannel)), String.class, callback);
    }

    /** The order for a face verification of the named person. */
    public void getTencentYunFaceAuthInfo(String identity, String name, String from, HttpCallback<String> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getFaceAuthInfoUrl(MiChatApplication.deviceChannel))
                .addParams("identity", identity).addParams("name", name).addParams("from", from), String.class, callback);
    }

    /** The user's verification state. */
    public void getAuthInfo(HttpCallback<AuthinfoBean> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getAuthInfoUrl(MiChatApplication.deviceChannel)), AuthinfoBean.class, callback);
    }

    /** The user's settings as a host; matchmaker "1" asks for the matchmaker's. */
    public void getAnchorSetting(String matchmaker, HttpCallback<AnchorSettingModel> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getAnchorSettingUrl(MiChatApplication.deviceChannel))
                .addParams("matchmaker", matchmaker), AnchorSettingModel.class, callback);
    }

    /** Sets the user's head photo, in its three sizes. */
    public void updateHeadpho(String headpho, String smallheadpho, String midleheadpho, HttpCallback<String> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getUpdateHeadphoUrl(MiChatApplication.deviceChannel))
                .addParams("headpho", headpho).addParams("smallheadpho", smallheadpho).addParams("midleheadpho", midleheadpho),
                String.class, callback);
    }

    public void updateLabel(String label, HttpCallback<String> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getUpdateLabelUrl(MiChatApplication.deviceChannel))
                .addParams("label", label), String.class, callback);
    }

    /** The labels the user likes in others. */
    public void updateLikeLabel(String likelabel, HttpCallback<String> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getUpdateLikeLabelUrl(MiChatApplication.deviceChannel))
                .addParams("likelabel", likelabel), String.class, callback);
    }

    /** The home list's area and age filter. */
    public void saveHomeFilter(String homeArea, String homeAge, HttpCallback<String> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getSaveHomeFilterUrl(MiChatApplication.deviceChannel))
                .addParams("home_area", homeArea).addParams("home_age", homeAge), String.class, callback);
    }

    /** One of the user's settings; the answer is the text to show. */
    public void saveSetting(String key, String value, HttpCallback<String> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getSaveSettingUrl(MiChatApplication.deviceChannel))
                .addParams("key", key).addParams("value", value), String.class, callback);
    }

    /** The user's settings. */
    public void loadUserConfig(HttpCallback<UserConfigInfo> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getUserConfigUrl(MiChatApplication.deviceChannel)), UserConfigInfo.class, callback);
    }

    /** Whether others may start a paid chat with the user ("1" on). */
    public void setChatCharge(String status, HttpCallback<String> callback) {
        callSwitch("chat", status, callback);
    }

    /** Whether others may video-call the user. */
    public void setVideoStatus(String status, HttpCallback<String> callback) {
        callSwitch("video", status, callback);
    }

    /** Whether others may voice-call the user. */
    public void setVoiceStatus(String status, HttpCallback<String> callback) {
        callSwitch("voice", status, callback);
    }

    private void callSwitch(String type, String status, HttpCallback<String> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getCallSwitchUrl(MiChatApplication.deviceChannel))
                .addParams("type", type).addParams("status", status), String.class, callback);
    }

    /** The answer is the thanks to show. */
    public void submitFeedback(String contact, String content, HttpCallback<String> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getFeedbackUrl(MiChatApplication.deviceChannel))
                .addParams("contact", contact).addParams("content", content), String.class, callback);
    }

    /** A page of the user's visitors; the answer's rows, total and VIP state go into request, which is handed back. */
    public void getAccessList(final AccessListReqParam request, HttpCallback<AccessListReqParam> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getAccessListUrl(MiChatApplication.deviceChannel))
                .addParams("type", request.type).addParams("pagenum", String.valueOf(request.pagemum))
                .addParams("latesttime", String.valueOf(request.latesttime)), callback, (apiResponse, response) -> {
            request.dataList = gson.fromJson(apiResponse.getData(), new TypeToken<List<AllListInfo>>() {
            }.getType());
            request.total = apiResponse.getExtra().get("total").getAsInt();
            request.isvip = apiResponse.getExtra().get("isvip").getAsString();
            request.latesttime = apiResponse.getExtra().get("latesttime").getAsLong();
            return request;
        });
    }

    /** Sends identity-card pictures (and others) for verification. */
    public void uploadIdCard(String type, Map<String, File> idCardFiles, Map<String, File> otherFiles, HttpCallback<IdCardVerifyStatus> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getUploadIdCardUrl(MiChatApplication.deviceChannel))
                .addParams("type", type).files("idcard[]", idCardFiles).files("other[]", otherFiles), IdCardVerifyStatus.class, callback);
    }

    /** Where a page of the app (type) should lead the user now. */
    public void getInterfaceVisit(String type, HttpCallback<InterfaceVisitBean> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getInterfaceVisitUrl(MiChatApplication.deviceChannel))
                .addParams("type", type), InterfaceVisitBean.class, callback);
    }

    /** How from_userid guards userid (type "ranking", over timeType). */
    public void getGuardInfo(String fromUserid, String userid, String type, String timeType, HttpCallback<GuardDetailInfo> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getGuardInfoUrl(MiChatApplication.deviceChannel))
                .addParams("from_userid", fromUserid).addParams("userid", userid).addParams("type", type)
                .addParams("timetype", timeType), callback, (apiResponse, response) -> GuardDetailInfo.paseJsonData(apiResponse));
    }

    /** Who guards userid (type "guard_me") or whom userid guards ("my_guard"). */
    public void getGuardList(String userid, String type, HttpCallback<UserGuardListBean.UserGuardListInfoBean> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getGuardListUrl(MiChatApplication.deviceChannel))
                .addParams("userid", userid).addParams("type", type), UserGuardListBean.UserGuardListInfoBean.class, callback);
    }

    /** Shows ("2") or hides ("1") one of the user's honours. */
    public void updateHonorVisibility(String userid, String honorId, String hide, HttpCallback<String> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getHonorVisibilityUrl(MiChatApplication.deviceChannel))
                .addParams("userid", userid).addParams("honor_id", honorId).addParams("hide", hide), String.class, callback);
    }

    /** Another user's photos. */
    public void getPhotoList(String userid, HttpCallback<List<PhotoModel>> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getPhotosUrl(MiChatApplication.deviceChannel))
                .addParams("userid", userid), new TypeToken<List<PhotoModel>>() {
        }.getType(), callback);
    }

    /** The user's own photos. */
    public void getPhotos(HttpCallback<List<PhotoModel>> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getPhotosUrl(MiChatApplication.deviceChannel)),
                new TypeToken<List<PhotoModel>>() {
                }.getType(), callback);
    }

    /** Adds a photo to the user's album; pointfee "Y" makes it one others pay to see. */
    public void uploadPhoto(String pointfee, File file, HttpCallback<AddPhotoCallbackBean> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getUploadPhotoUrl(MiChatApplication.deviceChannel))
                .addParams("pointfee", pointfee).files("photo", Collections.singletonMap(file.getName(), file)),
                AddPhotoCallbackBean.class, callback);
    }

    /** The same, telling callback how the upload goes; position is the photo's place in the album. */
    public void uploadFile(String pointfee, File file, int position, final ProgressCallback<AddPhotoCallbackBean> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getUploadPhotoUrl(MiChatApplication.deviceChannel))
                        .addParams("pointfee", pointfee).addParams("position", String.valueOf(position))
                        .files("photo", Collections.singletonMap(file.getName(), file)),
                new HttpCallback<AddPhotoCallbackBean>() {
                    @Override
                    public void onSuccess(AddPhotoCallbackBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFail(int error, String message) {
                        callback.onFail(error, message);
                    }
                }, (apiResponse, response) -> gson.fromJson(apiResponse.getData(), AddPhotoCallbackBean.class), callback::onProgress);
    }

    public void deletePhotos(List<String> photoIds, HttpCallback<String> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getDeletePhotosUrl(MiChatApplication.deviceChannel))
                .addParams("ids", TextUtils.join(",", photoIds)), String.class, callback);
    }

    /** Reorders or moves photos as data describes; the answer is the text to show. */
    public void movePhotos(String data, HttpCallback<String> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getMovePhotosUrl(MiChatApplication.deviceChannel))
                .addParams("data", data), String.class, callback);
    }

    /** A page of a user's trends. */
    public void getPersonalTrends(String userid, int page, HttpCallback<List<TrendsModel>> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getPersonalTrendsUrl(MiChatApplication.deviceChannel))
                .addParams("userid", userid).addParams("pagenum", String.valueOf(page)), new TypeToken<List<TrendsModel>>() {
        }.getType(), callback);
    }

    /** Likes ("Y") or unlikes a trend. */
    public void likeTrend(String trendId, String action, HttpCallback<String> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getLikeTrendUrl(MiChatApplication.deviceChannel))
                .addParams("trendid", trendId).addParams("action", action), String.class, callback);
    }

    public void deleteTrend(String trendId, HttpCallback<String> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getDeleteTrendUrl(MiChatApplication.deviceChannel))
                .addParams("trendid", trendId), String.class, callback);
    }

    /** A page of the short videos of a list (type, e.g. "recomm"). */
    public void getShortVideoList(String type, int page, HttpCallback<ArrayList<ShortVideoModel>> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getShortVideoListUrl(MiChatApplication.deviceChannel))
                .addParams("type", type).addParams("pagenum", String.valueOf(page)), new TypeToken<ArrayList<ShortVideoModel>>() {
        }.getType(), callback);
    }

    /** A page of one user's videos (videoType, e.g. "all"). */
    public void getUserVideoList(String userid, String videoType, int page, HttpCallback<ArrayList<ShortVideoModel>> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getUserVideoListUrl(MiChatApplication.deviceChannel))
                .addParams("userid", userid).addParams("type", videoType).addParams("pagenum", String.valueOf(page)),
                new TypeToken<ArrayList<ShortVideoModel>>() {
                }.getType(), callback);
    }

    /** Tells the server something (source) was shared to channel (wxfriend, wxcircle, qqfriend, qqzone). */
    public void reportShare(String source, String channel) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getReportShareUrl(MiChatApplication.deviceChannel))
                .addParams("source", source).addParams("channel", channel), String.class, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFail(int error, String message) {
                Logger.debug("reportShare", error, message);
            }
        });
    }

    /** Asks the server to confirm the order as paid; the server confirms only what has been paid. */
    public void confirmPayOrder(String orderId, HttpCallback<String> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getConfirmPayOrderUrl(MiChatApplication.deviceChannel))
                .addParams("orderid", orderId), String.class, callback);
    }

    public void cancelPayOrder(String orderId, HttpCallback<String> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getCancelPayOrderUrl(MiChatApplication.deviceChannel))
                .addParams("orderid", orderId), String.class, callback);
    }
}
