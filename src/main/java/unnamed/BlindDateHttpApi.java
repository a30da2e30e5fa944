/*
 * Wraps the blind-date live-room server endpoints in one lazily created shared object whose
 * request methods each build a POST form from their arguments. The URL comes from ApiEndpoints for
 * MiChatApplication.deviceChannel, and the request is run with a JsonCallback whose two handlers
 * feed a caller's HttpCallback. Transport failures go to onError, which in most methods reports
 * code -1 with the exception text. A received body first goes through the inherited parseResponse,
 * and the envelope's isSuccess picks between a gson bean (usually built from the whole body) and
 * onFail with the server's errno and message. Some methods also route a server-supplied "gotourl"
 * through UrlRouter, and a few read or reset static flags on BaseLiveActivityK1 and
 * LiveDialogHelper, so those flags must be set before the call that reads them. Many handlers
 * record the sent fields and the raw reply with Logger.writeLog.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.collect.bean.AddMarriageBean;
import com.mm.michat.collect.bean.BlindChatCheckBean;
import com.mm.michat.collect.bean.BlindDateEndBean;
import com.mm.michat.collect.bean.BlindDateListBean;
import com.mm.michat.collect.bean.BlindMemberListBean;
import com.mm.michat.collect.bean.CallCheckBean;
import com.mm.michat.collect.bean.ChangeRoomBean;
import com.mm.michat.collect.bean.FateRankListBean;
import com.mm.michat.collect.bean.InviteMicCheckBean;
import com.mm.michat.collect.bean.LinkRenewBean;
import com.mm.michat.collect.bean.LinkRewardBean;
import com.mm.michat.collect.bean.LoveRankListBean;
import com.mm.michat.collect.bean.MarriageDetailInfoBean;
import com.mm.michat.collect.bean.MineGroupDataBean;
import com.mm.michat.collect.bean.MineRoomDataBean;
import com.mm.michat.collect.bean.NewShareInfo;
import com.mm.michat.collect.bean.NewVipListBean;
import com.mm.michat.collect.bean.RecommendLiveBean;
import com.mm.michat.collect.bean.RequestMicListBean;
import com.mm.michat.collect.bean.ScreenConditionBean;
import com.mm.michat.collect.bean.SingleDogListBean;
import com.mm.michat.collect.bean.StartBlindDateBean;
import com.mm.michat.collect.bean.UserInviteDialogBean;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.UserlistReqParam;
import com.mm.michat.liveroom.model.AnchorCreateRoomInfo;
import com.mm.michat.liveroom.model.LiveMemberJoin;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.PersonalInfo;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * @explain 相亲直播的接口
 */
public class BlindDateHttpApi extends BaseApi {
    /**
     * Shared instance handed out by getInstance. It is volatile, so a thread that reads it as
     * non-null also sees the finished object. It is public and not final, so outside code can
     * replace or clear it, and getInstance will then build a fresh one on its next call.
     */
    public static volatile BlindDateHttpApi instance;

    /**
     * Creates the single instance lazily with double-checked locking. The unsynchronized outer
     * check keeps every call after the first lock-free, and the lock guards only the first
     * creation.
     */
    public static BlindDateHttpApi getInstance() {
        if (instance == null) {
            synchronized (BlindDateHttpApi.class) {
                // This second check inside the lock is needed because two threads can both pass
                // the outer check while instance is still null. The thread that enters second
                // finds the object already built and reuses it instead of making another.
                if (instance == null)
                    instance = new BlindDateHttpApi();
            }
        }
        // Once set, the same object is returned to every caller, so the inherited gson and
        // parseResponse are shared by all requests made through it.
        return instance;
    }

    /**
     * 获取 LoveRank 榜单
     * @param type
     * @param roomId
     * @param userid
     * @param pageNumber
     * @param httpCallback
     */
    public void fetchLoveRankList(final String type, final String roomId, final String userid, final int pageNumber, final HttpCallback<LoveRankListBean> httpCallback) {
        // Posts the love-rank query. The type argument goes out under the key anchor, and
        // pageNumber is turned into a string, so page 2 is sent as page_num=2. addParams collects
        // form fields, build turns them into a request, and execute runs it with the JsonCallback
        // below; every other request method follows this same chain.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getLoveRankListUrl(MiChatApplication.deviceChannel)).addParams("anchor", type).addParams("room_id", roomId).addParams("user_id", userid).addParams("page_num", pageNumber + "").build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                // Transport failures never reach parseResponse; the callback gets the fixed code
                // -1 plus the exception text. The server can also answer with errno -1
                // (fetchUserList branches on it), so callers cannot tell from the code alone which
                // side failed.
                Logger.debug("exception=" + e.toString());
                httpCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    // parseResponse turns the body into an ApiResponse envelope whose isSuccess,
                    // getErrno and getMessage choose the branch. On success the whole body, not
                    // only its data part, is parsed again into LoveRankListBean, so the bean must
                    // mirror the top-level JSON.
                    final ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess())
                        httpCallback.onSuccess(gson.fromJson(response, LoveRankListBean.class));
                    else
                        httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                } catch (Exception e) {
                    // Any exception here, from parsing, bean conversion or from the caller's own
                    // onSuccess, is reported as code 0 with an empty message. That gives a third
                    // failure shape, next to -1 for transport errors and the server's errno.
                    e.printStackTrace();
                    httpCallback.onFail(0, "");
                }
            }
        });
    }

    /**
     * 获取推荐直播列表
     * @param httpCallback
     */
    public void fetchRecommendLive(final HttpCallback<RecommendLiveBean> httpCallback) {
        // Asks for the recommended live rooms and sends no form fields of its own.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getRecommendLiveUrl(MiChatApplication.deviceChannel)).build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                httpCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    final ApiResponse apiResponse = parseResponse(response);
                    // Same envelope check as the other fetches, with the full body mapped onto
                    // RecommendLiveBean when the server reports success.
                    if (apiResponse.isSuccess())
                        httpCallback.onSuccess(gson.fromJson(response, RecommendLiveBean.class));
                    else
                        httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 拒绝邀请
     * @param roomId
     * @param type
     * @param httpCallback
     */
    public void rejectInvite(final String roomId, final String type, final HttpCallback<ApiResponse> httpCallback) {
        // Declines through the same link-over URL that endLink uses, but with the fixed type "3",
        // and with roomId sent as both room_id and stream_id. connTimeOut(2000L) limits connecting
        // to two seconds, so on a slow network the decline ends quickly in onError with -1 instead
        // of waiting.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getLinkOverUrl(MiChatApplication.deviceChannel)).addParams("room_id", roomId).addParams("anchor", type).addParams("stream_id", roomId).addParams("type", "3").build().connTimeOut(2000L).execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                // A connection that does not open within the two-second limit arrives here as
                // well, as code -1 with the timeout exception text.
                httpCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    // The sent fields and the raw reply are logged before parsing, so the record
                    // exists even when parseResponse or the conversion throws afterwards.
                    Logger.writeLog("相亲接口", "rejectInvite:参数---room_id:" + roomId + "---anchor:" + type + "---stream_id:" + roomId + "---type:3" + "\n服务器返回：" + response);
                    final ApiResponse apiResponse = parseResponse(response);
                    // On success the body is parsed again into a new ApiResponse rather than
                    // passing apiResponse on, so the caller gets a separate copy of the same
                    // envelope.
                    if (apiResponse.isSuccess())
                        httpCallback.onSuccess(gson.fromJson(response, ApiResponse.class));
                    else
                        httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 提交房间内的发送者
     * @param sendUser
     * @param roomId
     * @param httpCallback
     */
    public void sendRoomUserMessage(final String sendUser, final String roomId, final HttpCallback<String> httpCallback) {
        // Reports a room's sender to the server; send_user and room_id are the only fields sent.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getSendRoomUserUrl(MiChatApplication.deviceChannel))
                .addParams("send_user", sendUser)
                .addParams("room_id", roomId)
                .build()
                .execute(new JsonCallback() {
                    @Override
                    public void onError(final Call call, final Exception e, final long id) {
                        Logger.debug("exception=" + e.toString());
                        httpCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(final String response, final long id) {
                        try {
                            final ApiResponse apiResponse = parseResponse(response);
                            if (apiResponse.isSuccess()) {
                                // Success hands back the raw JSON text instead of a bean, so the
                                // caller must parse any fields it needs itself.
                                httpCallback.onSuccess(response);
                            } else {
                                httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                            }
                        } catch (final Exception ex) {
                            // Parsing failures map to code 0 with an empty message; unlike most
                            // handlers here, the exception is neither printed nor logged.
                            httpCallback.onFail(0, "");
                        }
                    }
                });
    }
    /**
     * 获取单身狗的列表
     * @param anchor
     * @param roomId
     * @param levelOrTime
     * @param type
     * @param httpCallback
     */
    public void fetchSingleDogList(final String anchor, final String roomId, final int levelOrTime, final String type, final String sex, final HttpCallback<SingleDogListBean> httpCallback) {
        // levelOrTime is stringified and sent as pagenum, so 1 goes out as pagenum=1; anchor, type
        // and sex pass through unchanged. The URL is the same one fetchSingleDogOutList posts to.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getSingleDogListUrl(MiChatApplication.deviceChannel)).addParams("anchor", anchor).addParams("room_id", roomId).addParams("pagenum", levelOrTime + "").addParams("type", type).addParams("sex", sex).build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                httpCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    final ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess())
                        httpCallback.onSuccess(gson.fromJson(response, SingleDogListBean.class));
                    else
                        httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取单身狗的列表（out_list）
     * @param anchor
     * @param roomId
     * @param levelOrTime
     * @param type
     * @param sex
     * @param httpCallback
     */
    public void fetchSingleDogOutList(final String anchor, final String roomId, final int levelOrTime, final String type, final String sex, final HttpCallback<SingleDogListBean> httpCallback) {
        // Identical to fetchSingleDogList apart from the fixed field out_list=1, which is the only
        // thing on the wire that separates the two requests. Both results parse into
        // SingleDogListBean.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getSingleDogListUrl(MiChatApplication.deviceChannel)).addParams("anchor", anchor).addParams("room_id", roomId).addParams("pagenum", levelOrTime + "").addParams("type", type).addParams("sex", sex).addParams("out_list", "1").build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                httpCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    final ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess())
                        httpCallback.onSuccess(gson.fromJson(response, SingleDogListBean.class));
                    else
                        httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 创建直播的房间
     * @param roomId
     * @param streamId
     * @param status
     * @param httpCallback
     */
    public void startLive(final String roomId, final String streamId, final String status, final HttpCallback<AnchorCreateRoomInfo> httpCallback) {
        // Opens the live room: status is sent under the key type and level is always "1". streamId
        // is sent as stream_id but is left out of the log line in the response handler.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getStartLiveUrl(MiChatApplication.deviceChannel)).addParams("room_id", roomId).addParams("stream_id", streamId).addParams("type", status).addParams("level", "1").build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                // The static camera flag on BaseLiveActivityK1 is cleared on a transport error as
                // well as on any response, so once the request finishes it is false whatever the
                // outcome.
                BaseLiveActivityK1.isCameraOn = false;
                httpCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                // Cleared before the log write and before parsing, so even a body that makes
                // parseResponse throw has already reset the flag.
                BaseLiveActivityK1.isCameraOn = false;
                Logger.writeLog("相亲接口", "startLive:参数---room_id:" + roomId + "---type:" + status + "\n服务器返回：" + response);
                // parseResponse sits outside the try, so the catch below covers only the bean
                // conversion and the callback.
                final ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess())
                        httpCallback.onSuccess(gson.fromJson(response, AnchorCreateRoomInfo.class));
                    else
                        httpCallback.onFail(apiResponse.getErrno(), response);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Conversion or callback failures are reported as -1 with an empty message,
                    // the same code that transport errors use.
                    httpCallback.onFail(-1, "");
                }
            }
        });
    }

    /**
     * 更新当前的状态
     */
    public void updateDatingStatus(final String roomId, final String anchor, final String manId, final String womanId, final int isBack, final HttpCallback<ApiResponse> httpCallback) {
        // Posts the current date state: room, anchor, both user ids, and isBack stringified as
        // in_back, so 1 goes out as in_back=1. updateMicStatus posts to the same URL; this call
        // sends no type field, while that one sends type=2 with mic_status instead of in_back.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getUpdateDatingStatusUrl(MiChatApplication.deviceChannel)).addParams("room_id", roomId).addParams("anchor", anchor).addParams("man_user_id", manId).addParams("woman_user_id", womanId).addParams("in_back", isBack + "").build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                httpCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    // Every sent field is echoed in the log beside the reply, so a server result
                    // can be compared with exactly what was posted.
                    Logger.writeLog("相亲接口", "updateDatingStatus:参数---room_id:" + roomId + "---anchor:" + anchor + "---man_user_id:" + manId + "---woman_user_id:" + womanId + "---in_back:" + isBack + "\n服务器返回：" + response);
                    final ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess())
                        httpCallback.onSuccess(gson.fromJson(response, ApiResponse.class));
                    else
                        httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 更新 Mic 的Status
     * @param roomId
     * @param anchor
     * @param manId
     * @param womanId
     * @param micStatus
     * @param httpCallback
     */
    public void updateMicStatus(final String roomId, final String anchor, final String manId, final String womanId, final int micStatus, final HttpCallback<ApiResponse> httpCallback) {
        // Same URL as updateDatingStatus, told apart by the fixed type "2" and by mic_status in
        // place of in_back. micStatus is stringified, so 0 goes out as mic_status=0.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getUpdateDatingStatusUrl(MiChatApplication.deviceChannel)).addParams("room_id", roomId).addParams("anchor", anchor).addParams("man_user_id", manId).addParams("woman_user_id", womanId).addParams("mic_status", micStatus + "").addParams("type", "2").build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                httpCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    // The log records mic_status but not the fixed type value sent alongside it.
                    Logger.writeLog("相亲接口", "updateMicStatus:参数---room_id:" + roomId + "---anchor:" + anchor + "---man_user_id:" + manId + "---woman_user_id:" + womanId + "---mic_status:" + micStatus + "\n服务器返回：" + response);
                    final ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess())
                        httpCallback.onSuccess(gson.fromJson(response, ApiResponse.class));
                    else
                        httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取用户邀请弹窗信息
     * @param httpCallback
     */
    public void fetchUserInvite(final HttpCallback<UserInviteDialogBean> httpCallback) {
        // Fetches the data for the invitation dialog; no form fields are sent.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getUserInviteUrl(MiChatApplication.deviceChannel)).build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                httpCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    // Logged under the tag "BlindDateHttpApi" rather than the "相亲接口" tag most
                    // other handlers use, so a log search by tag must cover both.
                    Logger.writeLog("BlindDateHttpApi", "userInvite: " + response);
                    final ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess())
                        httpCallback.onSuccess(gson.fromJson(response, UserInviteDialogBean.class));
                    else
                        httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 发布相亲角资料
     * @param personalInfo
     * @param fileMap
     * @param httpCallback
     */
    public void publishMarriage(final PersonalInfo personalInfo, final Map<String, File> fileMap, final HttpCallback<AddMarriageBean> httpCallback) {
        // Posts the profile as a multipart form. Twenty text fields are copied from personalInfo,
        // each under a key equal to its field name, and every entry of fileMap is attached under
        // "attachment[]". readTimeOut is set to 60 * 1000 = 60000 ms for this upload.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getAddMarriageUrl(MiChatApplication.deviceChannel))
                .addParams("birthday", personalInfo.birthday)
                .addParams("height", personalInfo.height)
                .addParams("hometown", personalInfo.hometown)
                .addParams("area", personalInfo.area)
                .addParams("label", personalInfo.label)
                .addParams("marital_status", personalInfo.marital_status)
                .addParams("marry_time", personalInfo.marry_time)
                .addParams("income", personalInfo.income)
                .addParams("have_house", personalInfo.have_house)
                .addParams("have_car", personalInfo.have_car)
                .addParams("introduce", personalInfo.introduce)
                .addParams("reg_age", personalInfo.reg_age)
                .addParams("reg_height", personalInfo.reg_height)
                .addParams("reg_area", personalInfo.reg_area)
                .addParams("requirement", personalInfo.requirement)
                .addParams("education", personalInfo.education)
                .addParams("work", personalInfo.work)
                .addParams("reg_car", personalInfo.reg_car)
                .addParams("reg_house", personalInfo.reg_house)
                .addParams("reg_income", personalInfo.reg_income)
                .files("attachment[]", fileMap)
                .build()
                .readTimeOut(60 * 1000L)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(final Call call, final Exception e, final long id) {
                        Logger.debug("exception=" + e.toString());
                        httpCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(final String response, final long id) {
                        try {
                            // Logs how many files were attached, so three entries appear as
                            // "fileMap：3", together with the server reply.
                            Logger.writeLog("相亲接口", "发布相亲角:fileMap：" + fileMap.size() + "\n服务器返回：" + response);
                            final ApiResponse apiResponse = parseResponse(response);
                            // Success also needs a non-null data part; an accepted reply without
                            // data is sent to onFail with the server's errno and message.
                            if (apiResponse.isSuccess() && apiResponse.getData() != null)
                                httpCallback.onSuccess(gson.fromJson(response, AddMarriageBean.class));
                            else
                                httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                        } catch (final Exception e) {
                            // Any exception in logging, parsing or the caller's onSuccess becomes
                            // code 0 with an empty message.
                            httpCallback.onFail(0, "");
                        }
                    }
                });
    }

    /**
     * 请求发送短信提醒
     */
    public void remindShortMessage(final String toUserId, final HttpCallback<ApiResponse> httpCallback) {
        // Asks the server to send a reminder message to toUserId, the only field sent.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getRemindShortMessageUrl(MiChatApplication.deviceChannel)).addParams("to_user_id", toUserId).build().execute(new JsonCallback() {
            @Override
            public void onError(final Call call, final Exception e, final long id) {
                Logger.debug("exception=" + e.toString());
                httpCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(final String response, final long id) {
                try {
                    Logger.writeLog("相亲接口", "请求发送短信提醒:参数---to_user_id:" + toUserId + "\n服务器返回：" + response);
                    final ApiResponse apiResponse = parseResponse(response);
                    // On success the parsed envelope itself is handed over, so the caller can read
                    // errno, message and data without parsing again.
                    if (apiResponse.isSuccess())
                        httpCallback.onSuccess(apiResponse);
                    else if (response.contains("gotourl")) {
                        try {
                            UrlRouter.handleUrl(UrlCodec.decode(apiResponse.getData().getAsJsonObject().get("gotourl").getAsString()), MiChatApplication.getInstance().getBaseContext());
                        } catch (Exception e) {
                            // If data is missing, is not an object or has no gotourl string, the
                            // lookups throw and the caller gets -1 with "解析数据错误".
                            httpCallback.onFail(-1, "解析数据错误");
                        }
                    } else
                        httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 相亲角私聊检查
     * @param toUserId
     * @param type
     * @param httpCallback
     */
    public void checkBlindChat(final String toUserId, final int type, final HttpCallback<BlindChatCheckBean> httpCallback) {
        // Checks whether a private chat with toUserId may open; type is stringified. Both
        // readTimeOut and connTimeOut are set to 1000 * 60 = 60000 ms, far longer than the
        // two-second connect limit in rejectInvite.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getBlindChatCheckUrl(MiChatApplication.deviceChannel)).addParams("to_user_id", toUserId).addParams("type", type + "").build().readTimeOut(1000 * 60).connTimeOut(1000 * 60).execute(new JsonCallback() {
            @Override
            public void onError(final Call call, final Exception e, final long id) {
                Logger.debug("exception=" + e.toString());
                httpCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(final String response, final long id) {
                try {
                    Logger.writeLog("相亲接口", "相亲角私聊:参数---to_user_id:" + toUserId + "---type:" + type + "\n服务器返回：" + response);
                    final ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess())
                        httpCallback.onSuccess(gson.fromJson(response, BlindChatCheckBean.class));
                    else if (response.contains("gotourl")) {
                        try {
                            // The decoded URL is kept in s so it can be routed and then passed to
                            // onFail. Unlike remindShortMessage, the caller always hears about the
                            // redirect, receiving the server's errno with the decoded URL as
                            // message.
                            final String s = UrlCodec.decode(apiResponse.getData().getAsJsonObject().get("gotourl").getAsString());
                            UrlRouter.handleUrl(s, MiChatApplication.getInstance().getBaseContext());
                            httpCallback.onFail(apiResponse.getErrno(), s);
                        } catch (Exception e) {
                            httpCallback.onFail(-1, "解析数据错误");
                        }
                    } else
                        httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                } catch (final Exception e) {
                    // The outer catch writes a log entry and reports code 0 with an empty message,
                    // so every response ends in a callback.
                    Logger.log("???", "");
                    httpCallback.onFail(0, "");
                }
            }
        });
    }

    /**
     * 通话检查
     * @param toUserId
     * @param httpCallback
     */
    public void checkCall(final String toUserId, final HttpCallback<CallCheckBean> httpCallback) {
        // Checks whether a call to toUserId may start, mapping a successful body onto
        // CallCheckBean.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getCallCheckUrl(MiChatApplication.deviceChannel)).addParams("to_user_id", toUserId).build().execute(new JsonCallback() {
            @Override
            public void onError(final Call call, final Exception e, final long id) {
                Logger.debug("exception=" + e.toString());
                httpCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(final String response, final long id) {
                try {
                    final ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess())
                        httpCallback.onSuccess(gson.fromJson(response, CallCheckBean.class));
                    else
                        httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 查看是否是连接Mic 状态
     * @param roomId
     * @param type
     * @param httpCallback
     */
    public void checkLinkStatus(final String roomId, final String type, final HttpCallback<Integer> httpCallback) {
        // Asks about the link state for roomId; type passes through unchanged.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getCheckLinkStatusUrl(MiChatApplication.deviceChannel)).addParams("room_id", roomId).addParams("type", type).build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                httpCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                // Declared outside the try so that the catch below can still read the envelope's
                // errno.
                final ApiResponse apiResponse = parseResponse(response);
                try {
                    // The success result is the envelope's errno boxed as an Integer rather than a
                    // bean, so callers read the state from whatever number the server put in
                    // errno.
                    if (apiResponse.isSuccess())
                        httpCallback.onSuccess(apiResponse.getErrno());
                    else
                        httpCallback.onFail(apiResponse.getErrno(), response);
                } catch (Exception e) {
                    // An exception thrown by the caller's onSuccess is answered with onFail
                    // carrying the same errno and the raw body, so a caller can receive both calls
                    // for one reply.
                    e.printStackTrace();
                    httpCallback.onFail(apiResponse.getErrno(), response);
                }
            }
        });
    }

    /**
     * 切换房间
     * @param roomId
     * @param type
     * @param httpCallback
     */
    public void changeRoom(final String roomId, final String type, final HttpCallback<ChangeRoomBean> httpCallback) {
        // Asks the server to change room for roomId and type.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getChangeRoomUrl(MiChatApplication.deviceChannel)).addParams("room_id", roomId).addParams("type", type).build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                httpCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                // Outside the try so the catch can report the server's errno together with the raw
                // body.
                final ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess())
                        httpCallback.onSuccess(gson.fromJson(response, ChangeRoomBean.class));
                    else
                        httpCallback.onFail(apiResponse.getErrno(), response);
                } catch (Exception e) {
                    e.printStackTrace();
                    httpCallback.onFail(apiResponse.getErrno(), response);
                }
            }
        });
    }

    /**
     * 结束 LiveRoom
     * @param roomId
     * @param httpCallback
     */
    public void endLive(final String roomId, final HttpCallback<BlindDateEndBean> httpCallback) {
        // Closes the live room for roomId, the only field sent.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getEndLiveUrl(MiChatApplication.deviceChannel))
                .addParams("room_id", roomId)
                .build()
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.debug("exception=" + e.toString());
                        httpCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        // The raw reply is logged before parsing, so it is recorded even if
                        // parsing fails.
                        Logger.writeLog("相亲接口", "endLive--response" + response);
                        final ApiResponse apiResponse = parseResponse(response);
                        try {
                            // A failed conversion to BlindDateEndBean, or an exception in the
                            // callback, is reported as -1 with an empty message.
                            if (apiResponse.isSuccess())
                                httpCallback.onSuccess(gson.fromJson(response, BlindDateEndBean.class));
                            else
                                httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                            httpCallback.onFail(-1, "");
                        }
                    }
                });
    }

    /**
     * 查看连接的状态
     * @param anchor
     * @param roomId
     * @param httpCallback
     */
    public void queryLinkState(final String anchor, final String roomId, final HttpCallback<String> httpCallback) {
        // Queries the link state for roomId and anchor; a successful reply goes back as raw JSON
        // text, so the caller parses whatever it needs.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getLinkStateUrl(MiChatApplication.deviceChannel)).addParams("room_id", roomId).addParams("anchor", anchor).build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                httpCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    final ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess())
                        httpCallback.onSuccess(response);
                    else
                        httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取缘分榜成员列表
     */
    public void fetchFateRank(final String anchor, final String type, final String data_type, final HttpCallback<FateRankListBean> httpCallback) {
        // Fetches the fate ranking: type is sent as time_type and data_type passes through
        // unchanged.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getFateRankUrl(MiChatApplication.deviceChannel)).addParams("anchor", anchor).addParams("time_type", type).addParams("data_type", data_type).build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                httpCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    final ApiResponse apiResponse = parseResponse(response);
                    // Success needs a non-null data part, and any parsing exception becomes code 0
                    // with an empty message.
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        httpCallback.onSuccess(gson.fromJson(response, FateRankListBean.class));
                    } else
                        httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                } catch (Exception e) {
                    httpCallback.onFail(0, "");
                }
            }
        });
    }

    /**
     * @explain 用户列表
     * @param type
     * @param requestParam
     * @param httpCallback
     */
    public void fetchUserList(String type, final UserlistReqParam requestParam, final HttpCallback<UserlistReqParam> httpCallback) {
        // The seven search filters are read from the SYS_SETTING store at call time, so whatever
        // was last stored under those keys shapes this request; none of them is passed in as an
        // argument.
        SettingsStore ss = new SettingsStore(SettingsStore.SYS_SETTING);
        // Posts type, the stored search_area, search_height, search_age, search_study,
        // search_income, search_car and search_room values, and requestParam.pagenum as page.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getUserListUrl(MiChatApplication.deviceChannel))
                .addParams("type", type)
                .addParams("search_area", ss.getString("search_area"))
                .addParams("search_height", ss.getString("search_height"))
                .addParams("search_age", ss.getString("search_age"))
                .addParams("search_study", ss.getString("search_study"))
                .addParams("search_income", ss.getString("search_income"))
                .addParams("search_car", ss.getString("search_car"))
                .addParams("search_room", ss.getString("search_room"))
                .addParams("page", requestParam.pagenum)
                .build()
                .execute(new JsonCallback() {
                    @Override
                    public void onError(final Call call, final Exception e, final long id) {
                        Logger.debug("exception=" + e.toString());
                        httpCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(final String response, final long id) {
                        // The whole reply goes to the debug log before parsing.
                        Logger.debug("response=" + response);
                        // Kept outside the try so the catch below can report the envelope's errno
                        // and message.
                        final ApiResponse apiResponse = parseResponse(response);
                        try {
                            if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                                // Only the data array is converted here, into a List of
                                // UserlistInfo. The anonymous TypeToken subclass keeps the element
                                // type, which a plain class literal would lose to generic erasure.
                                List<UserlistInfo> list = gson.fromJson(apiResponse.getData(), new TypeToken<List<UserlistInfo>>() {
                                }.getType());
                                // The request object doubles as the result: its dataList is
                                // replaced and the same instance is passed to onSuccess, so the
                                // caller's param holds the newest page afterwards.
                                requestParam.dataList = list;
                                // Each extra key is copied only when present and not JSON null; an
                                // absent key leaves the earlier value in place, so a reply without
                                // lasttime keeps the lasttime from the previous page.
                                if (apiResponse.getExtra() != null) {
                                    // getAsLong and getAsInt throw on a value that is not a
                                    // number, such as "abc". That ends in the catch below, after
                                    // dataList and any earlier extras have already been written
                                    // into requestParam.
                                    if (apiResponse.getExtra().has("lasttime") && !apiResponse.getExtra().get("lasttime").isJsonNull())
                                        requestParam.lasttime = apiResponse.getExtra().get("lasttime").getAsLong();
                                    if (apiResponse.getExtra().has("have_upload") && !apiResponse.getExtra().get("have_upload").isJsonNull())
                                        requestParam.have_upload = apiResponse.getExtra().get("have_upload").getAsInt();
                                    if (apiResponse.getExtra().has("authr_status") && !apiResponse.getExtra().get("authr_status").isJsonNull())
                                        requestParam.authr_status = apiResponse.getExtra().get("authr_status").getAsString();
                                    if (apiResponse.getExtra().has("img") && !apiResponse.getExtra().get("img").isJsonNull())
                                        requestParam.img = apiResponse.getExtra().get("img").getAsString();
                                    if (apiResponse.getExtra().has("square_head_jump") && !apiResponse.getExtra().get("square_head_jump").isJsonNull())
                                        requestParam.square_head_jump = apiResponse.getExtra().get("square_head_jump").getAsString();
                                }
                                httpCallback.onSuccess(requestParam);
                            } else if (apiResponse.getErrno() == -1) {
                                // For errno -1 the data part, turned into JSON text, becomes the
                                // failure message instead of getMessage.
                                if (!apiResponse.getData().isJsonNull())
                                    httpCallback.onFail(apiResponse.getErrno(), apiResponse.getData().toString());
                            } else
                                httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                        } catch (final Exception e) {
                            e.printStackTrace();
                            // Conversion errors report the envelope's own errno and message, so a
                            // malformed list reaches the caller with whatever code the server
                            // sent.
                            httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * 筛选条件
     * @param httpCallback
     */
    public void fetchScreenCondition(final HttpCallback<ScreenConditionBean> httpCallback) {
        // Fetches the available filter conditions, mapping the whole body onto
        // ScreenConditionBean.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getScreenConditionUrl(MiChatApplication.deviceChannel)).build().execute(new JsonCallback() {
            @Override
            public void onError(final Call call, final Exception e, final long id) {
                Logger.debug("exception=" + e.toString());
                httpCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(final String response, final long id) {
                try {
                    final ApiResponse apiResponse = parseResponse(response);
                    // Success needs a non-null data part, and any exception becomes code 0 with an
                    // empty message.
                    if (apiResponse.isSuccess() && apiResponse.getData() != null)
                        httpCallback.onSuccess(gson.fromJson(response, ScreenConditionBean.class));
                    else
                        httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                } catch (final Exception ex) {
                    httpCallback.onFail(0, "");
                }
            }
        });
    }

    /**
     * 快捷支付
     */
    public void fetchQuickPayInfo() {
        // Takes no HttpCallback, so every outcome is handled inside this method, and a transport
        // error is only written to the debug log.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getQuickPayUrl(MiChatApplication.deviceChannel)).build().execute(new JsonCallback() {
            @Override
            public void onError(final Call call, final Exception e, final long id) {
                Logger.debug("exception=" + e.toString());
            }

            @Override
            public void onResponse(final String response, final long id) {
                try {
                    // The raw reply is logged before parsing.
                    Logger.log("?????", response);
                    final ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        // The raw-text check only picks the branch; the URL itself must still be
                        // under data.gotourl. A successful reply without gotourl ends here with no
                        // visible effect.
                        if (response.contains("gotourl")) {
                            try {
                                final String url2 = UrlCodec.decode(apiResponse.getData().getAsJsonObject().get("gotourl").getAsString());
                                UrlRouter.handleUrl(url2, MiChatApplication.getInstance().getBaseContext());
                            } catch (final Exception e) {
                                // All three failure routes, a server error, unreadable gotourl
                                // data and any other exception, show the same toast
                                // "获取快捷支付数据失败，请稍候重试".
                                ToastUtil2.show("获取快捷支付数据失败，请稍候重试");
                            }
                        }
                    } else {
                        ToastUtil2.show("获取快捷支付数据失败，请稍候重试");
                    }
                } catch (final Exception ex) {
                    ToastUtil2.show("获取快捷支付数据失败，请稍候重试");
                }
            }
        });
    }

    /**
     * 我的房间的 情况
     * @param startTime
     * @param endTime
     * @param httpCallback
     */
    public void fetchMineRoomData(final String startTime, final String endTime, final HttpCallback<MineRoomDataBean> httpCallback) {
        // startTime and endTime are sent as start_date and end_date with no conversion, so they
        // must already be in the form the server reads.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getMineRoomDataUrl(MiChatApplication.deviceChannel)).addParams("start_date", startTime).addParams("end_date", endTime).build().execute(new JsonCallback() {
            @Override
            public void onError(final Call call, final Exception e, final long id) {
                Logger.debug("exception=" + e.toString());
                httpCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(final String response, final long id) {
                try {
                    final ApiResponse apiResponse = parseResponse(response);
                    // Success needs a non-null data part; any exception is logged and reported as
                    // code 0 with an empty message.
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        httpCallback.onSuccess(gson.fromJson(response, MineRoomDataBean.class));
                    } else
                        httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                } catch (final Exception ex) {
                    Logger.log("???", "");
                    httpCallback.onFail(0, "");
                }
            }
        });
    }

    /**
     * 分享信息
     */
    public void fetchNewShareInfo(final String roomId, final HttpCallback<NewShareInfo> httpCallback) {
        // Fetches share data for roomId; the raw reply is logged before parsing.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getShareInfoUrl(MiChatApplication.deviceChannel)).addParams("room_id", roomId).build().execute(new JsonCallback() {
            @Override
            public void onError(final Call call, final Exception e, final long id) {
                Logger.debug("exception=" + e.toString());
                httpCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(final String response, final long id) {
                try {
                    Logger.log("?????", response);
                    final ApiResponse apiResponse = parseResponse(response);
                    // Success needs a non-null data part, and the whole body maps onto
                    // NewShareInfo.
                    if (apiResponse.isSuccess() && apiResponse.getData() != null)
                        httpCallback.onSuccess(gson.fromJson(response, NewShareInfo.class));
                    else
                        httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                } catch (final Exception ex) {
                    httpCallback.onFail(0, "");
                }
            }
        });
    }

    /**
     * 我的群的情况
     * @param startTime
     * @param endTime
     * @param httpCallback
     */
    public void fetchMineGroupData(final String startTime, final String endTime, final HttpCallback<MineGroupDataBean> httpCallback) {
        // Same request shape as fetchMineRoomData, with start_date and end_date, posted to the
        // group-data URL and parsed into MineGroupDataBean.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getMineGroupDataUrl(MiChatApplication.deviceChannel)).addParams("start_date", startTime).addParams("end_date", endTime).build().execute(new JsonCallback() {
            @Override
            public void onError(final Call call, final Exception e, final long id) {
                Logger.debug("exception=" + e.toString());
                httpCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(final String response, final long id) {
                try {
                    final ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        httpCallback.onSuccess(gson.fromJson(response, MineGroupDataBean.class));
                    } else
                        httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                } catch (final Exception e) {
                    httpCallback.onFail(0, "");
                }
            }

        });
    }

    /**
     * 加入直播
     * @param roomId
     * @param type
     * @param httpCallback
     */
    public void joinLiveRoom(final String roomId, final String type, final HttpCallback<LiveMemberJoin> httpCallback) {
        // Joins roomId: type is sent as anchor, level is fixed at "1", and the static
        // LiveDialogHelper.liveRoomStatus supplies the type field. That flag must therefore hold
        // the wanted entry type before this call.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getJoinLiveRoomUrl(MiChatApplication.deviceChannel)).addParams("room_id", roomId).addParams("anchor", type).addParams("type", LiveDialogHelper.liveRoomStatus).addParams("level", "1").build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                // The flag is put back to "0" after every outcome, so a later join that does not
                // set it again sends type=0.
                LiveDialogHelper.liveRoomStatus = "0";
                Logger.debug("exception=" + e.toString());
                httpCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                // This log write runs before the reset on the next line, so it records the flag's
                // value as it stood when the reply arrived.
                Logger.writeLog("相亲接口", "joinLiveRoom:参数---room_id:" + roomId + "---anchor:" + type + "---enterType:" + LiveDialogHelper.liveRoomStatus + "\n服务器返回：" + response);
                LiveDialogHelper.liveRoomStatus = "0";
                // Outside the try so the catch can fall back to the envelope's errno and message.
                final ApiResponse apiResponse = parseResponse(response);
                try {
                    // For errno -100 the failure message is the room_id string from extra, so
                    // extra {"room_id":"123"} gives onFail(-100, "123").
                    if (apiResponse.isSuccess())
                        httpCallback.onSuccess(gson.fromJson(response, LiveMemberJoin.class));
                    else if (apiResponse.getErrno() == -100)
                        httpCallback.onFail(apiResponse.getErrno(), apiResponse.getExtra().get("room_id").getAsString());
                    else
                        httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    // A -100 reply without extra or without room_id throws above and ends here
                    // with the envelope's errno and plain message.
                    httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                }
            }
        });
    }

    /**
     * 设置 Anchor 状态
     * @param anchor
     * @param type
     * @param httpCallback
     */
    public void setAnchorState(final String anchor, final String type, final HttpCallback<ApiResponse> httpCallback) {
        // Sets an anchor state; anchor and type pass through unchanged, and success hands back the
        // parsed envelope.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getAnchorStateUrl(MiChatApplication.deviceChannel)).addParams("anchor", anchor).addParams("type", type).build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                httpCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    final ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess())
                        httpCallback.onSuccess(apiResponse);
                    else
                        httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 申请连麦
     * @param anchor
     * @param roomId
     * @param type
     * @param httpCallback
     */
    public void applyLink(final String anchor, final String roomId, final int type, final HttpCallback<ApiResponse> httpCallback) {
        // Applies to join the mic. type is stringified, and the user's sex is read from
        // UserSession when the request is built and read again for the log line.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getLinkApplyUrl(MiChatApplication.deviceChannel))
                .addParams("room_id", anchor)
                .addParams("anchor", roomId)
                .addParams("type", type + "")
                .addParams("sex", UserSession.getInstance().getUserSex())
                .build()
                .execute(new JsonCallback() {
                    @Override
                    public void onError(final Call call, final Exception e, final long id) {
                        Logger.debug("exception=" + e.toString());
                        httpCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(final String response, final long id) {
                        try {
                            Logger.writeLog("相亲接口", "linkApply:参数---room_id:" + anchor + "---anchor:" + roomId + "---type:" + type + "---sex:" + UserSession.getInstance().getUserSex() + "\n服务器返回：" + response);
                            final ApiResponse apiResponse = parseResponse(response);
                            if (apiResponse.isSuccess())
                                httpCallback.onSuccess(apiResponse);
                            else if (response.contains("gotourl")) {
                                // As in remindShortMessage, the gotourl value is decoded and
                                // routed, and a successful routing calls no callback method.
                                // Unreadable data gives -1 with "解析数据错误".
                                try {
                                    final String gotourl = apiResponse.getData().getAsJsonObject().get("gotourl").getAsString();
                                    UrlRouter.handleUrl(UrlCodec.decode(gotourl), MiChatApplication.getInstance().getBaseContext());
                                } catch (final Exception e) {
                                    httpCallback.onFail(-1, "解析数据错误");
                                }
                            } else if (response.contains("face_name")) {
                                // Checked only after gotourl, so a body containing both keys takes
                                // the gotourl path. Every "face_name=" occurrence is removed from
                                // data.face_name before routing, so "face_name=abc" becomes "abc",
                                // and the caller then gets the server's errno and message.
                                UrlRouter.handleUrl(apiResponse.getData().getAsJsonObject().get("face_name").getAsString().replace("face_name=", ""), MiChatApplication.getInstance().getBaseContext());
                                httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                            } else
                                httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                        } catch (final Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取请求 mic 的列表
     * @param roomId
     * @param anchor
     * @param stype
     * @param httpCallback
     */
    public void fetchRequestMicList(final String roomId, final String anchor, final String stype, final HttpCallback<RequestMicListBean> httpCallback) {
        // stype is sent as sex, and the list comes back as RequestMicListBean.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getRequestMicListUrl(MiChatApplication.deviceChannel)).addParams("room_id", roomId).addParams("anchor", anchor).addParams("sex", stype).build().execute(new JsonCallback() {
            @Override
            public void onError(final Call call, final Exception e, final long id) {
                Logger.debug("exception=" + e.toString());
                httpCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(final String response, final long id) {
                try {
                    final ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess())
                        httpCallback.onSuccess(gson.fromJson(response, RequestMicListBean.class));
                    else
                        httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
    }

    /**
     * 请求邀请Mic
     * @param anchor
     * @param roomId
     * @param anchor_sex
     * @param user_sex
     * @param httpCallback
     */
    public void inviteLink(final String anchor, final String roomId, final String anchor_sex, final String user_sex, final HttpCallback<ApiResponse> httpCallback) {
        // Posts the invitation with the fields anchor, room_id, to_userid and sex.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getLinkInviteUrl(MiChatApplication.deviceChannel))
                .addParams("anchor", anchor)
                .addParams("room_id", roomId)
                .addParams("to_userid", anchor_sex)
                .addParams("sex", user_sex)
                .build()
                .execute(new JsonCallback() {
                    @Override
                    public void onError(final Call call, final Exception e, final long id) {
                        Logger.debug("exception=" + e.toString());
                        httpCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(final String response, final long id) {
                        try {
                            Logger.writeLog("相亲接口", "link_invite:参数---room_id:" + roomId + "---anchor:" + anchor + "---to_userid:" + anchor_sex + "---sex:" + user_sex + "\n服务器返回：" + response);
                            final ApiResponse apiResponse = parseResponse(response);
                            if (apiResponse.isSuccess())
                                httpCallback.onSuccess(apiResponse);
                            else {
                                // On failure the server's message is shown as a toast and also
                                // passed to onFail, so a caller that toasts it too shows the text
                                // twice.
                                ToastUtil2.show(apiResponse.getMessage());
                                httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                            }
                        } catch (final Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 查看邀请Mic
     * @param anchor
     * @param roomId
     * @param httpCallback
     */
    public void checkInviteMic(String anchor, final String roomId, final HttpCallback<InviteMicCheckBean> httpCallback) {
        // TextUtils.isEmpty covers both null and "", so either is replaced with the fixed value
        // "520" before sending, while any other value is sent as given. Because anchor is
        // reassigned it is not effectively final, which is why the callback's log line cannot
        // include it.
        if (TextUtils.isEmpty(anchor))
            anchor = "520";
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getLinkInviteCheckUrl(MiChatApplication.deviceChannel)).addParams("anchor", anchor).addParams("room_id", roomId).build().execute(new JsonCallback() {
            @Override
            public void onError(final Call call, final Exception e, final long id) {
                Logger.debug("exception=" + e.toString());
                httpCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(final String response, final long id) {
                try {
                    // The log records room_id and the reply but not the anchor value that was
                    // sent.
                    Logger.writeLog("相亲接口", "linkInviteCheck:参数---room_id:" + roomId + "\n服务器返回：" + response);
                    final ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess())
                        httpCallback.onSuccess(gson.fromJson(response, InviteMicCheckBean.class));
                    else
                        httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 结束 mic
     * @param roomId
     * @param type
     * @param streamId
     * @param downType
     * @param httpCallback
     */
    public void endLink(final String roomId, final String type, final String streamId, final String downType, final HttpCallback<ApiResponse> httpCallback) {
        // The description is used only in the log lines: downType "2" gives "2 红娘踢用户下麦", and any
        // other value, such as "1", gives "1 主动下麦".
        String downMicDes = " 主动下麦";
        if ("2".equals(downType))
            downMicDes = " 红娘踢用户下麦";

        // Copied into a final local so the anonymous callback can capture it, since downMicDes is
        // reassigned and so cannot be captured.
        final String finalDownMic = downType + downMicDes;
        // The server receives downType alone as type, plus an explicit streamId, where
        // rejectInvite reuses roomId as stream_id.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getLinkOverUrl(MiChatApplication.deviceChannel)).addParams("room_id", roomId).addParams("anchor", type).addParams("stream_id", streamId).addParams("type", downType).build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                // The error path writes the same log line with the exception text in place of a
                // reply, so failed link-over attempts are recorded as well.
                Logger.writeLog("相亲接口", "link_over:参数---room_id:" + roomId + "---anchor:" + type + "---stream_id:" + streamId + "---type:" + finalDownMic + "\n服务器返回：" + e.toString());
                httpCallback.onFail(-1, e.toString());

            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    Logger.writeLog("相亲接口", "link_over:参数---room_id:" + roomId + "---anchor:" + type + "---stream_id:" + streamId + "---type:" + finalDownMic + "\n服务器返回：" + response);
                    final ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess())
                        httpCallback.onSuccess(apiResponse);
                    else
                        httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 续麦  询问
     * @param roomId
     * @param anchor
     * @param stream_id
     * @param userid
     * @param type
     * @param roomType
     * @param httpCallback
     */
    public void renewLink(final String roomId, final String anchor, final String stream_id, final String userid, final String type, final String roomType, final HttpCallback<LinkRenewBean> httpCallback) {
        // Posts six fields, roomType going out as room_type; the log line below records the other
        // five but not room_type.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getLinkRenewUrl(MiChatApplication.deviceChannel)).addParams("room_id", roomId).addParams("anchor", anchor).addParams("stream_id", stream_id).addParams("userid", userid).addParams("type", type).addParams("room_type", roomType).build().execute(new JsonCallback() {
            @Override
            public void onError(final Call call, final Exception e, final long id) {
                Logger.debug("exception=" + e.toString());
                httpCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(final String response, final long id) {
                try {
                    Logger.writeLog("相亲接口", "续麦" + ":参数---room_id:" + roomId + "---anchor:" + anchor + "---stream_id:" + stream_id + "---userid:" + userid + "---type:" + type + "\n服务器返回：" + response);
                    final ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess())
                        httpCallback.onSuccess(gson.fromJson(response, LinkRenewBean.class));
                    else if (response.contains("gotourl")) {
                        try {
                            // As in checkBlindChat, the decoded redirect is routed and then
                            // returned as the onFail message, together with the server's errno.
                            final String s = UrlCodec.decode(apiResponse.getData().getAsJsonObject().get("gotourl").getAsString());
                            UrlRouter.handleUrl(s, MiChatApplication.getInstance().getBaseContext());
                            httpCallback.onFail(apiResponse.getErrno(), s);
                        } catch (final Exception e2) {
                            httpCallback.onFail(-1, "解析数据错误");
                        }
                    } else
                        httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                } catch (final Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * 领取Mic 上麦红包
     * @param userid
     * @param httpCallback
     */
    public void receiveLinkReward(final String userid, final HttpCallback<LinkRewardBean> httpCallback) {
        // Claims the mic reward for userid, with the fixed type "receive".
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getLinkRewardUrl(MiChatApplication.deviceChannel)).addParams("userid", userid).addParams("type", "receive").build().execute(new JsonCallback() {
            @Override
            public void onError(final Call call, final Exception e, final long id) {
                Logger.debug("exception=" + e.toString());
                httpCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(final String response, final long id) {
                try {
                    // The raw reply goes to the event tracker under blindMicEnvelopes before
                    // parsing, so every reply is tracked, successful or not.
                    UmengEventTracker.getInstance().trackEventMessage(UmengEventTracker.blindMicEnvelopes, response);
                    Logger.writeLog("相亲接口", "领取上麦红包:参数---userid:" + userid + "\n服务器返回：" + response);
                    final ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess())
                        httpCallback.onSuccess(gson.fromJson(response, LinkRewardBean.class));
                    else
                        httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                } catch (final Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * 上mic
     * @param roomId
     * @param anchor
     * @param streamId
     * @param sex
     * @param httpCallback
     */
    public void startBlindDate(final String roomId, final String anchor, final String streamId, final String sex, final HttpCallback<StartBlindDateBean> httpCallback) {
        // Starts the mic turn, sending room_id, anchor, stream_id and sex.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getLinkStartUrl(MiChatApplication.deviceChannel))
                .addParams("room_id", roomId)
                .addParams("anchor", anchor)
                .addParams("stream_id", streamId)
                .addParams("sex", sex)
                .build()
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.debug("exception=" + e.toString());
                        httpCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            // The parameters and reply are logged before parsing, so the record
                            // exists even when parsing fails.
                            Logger.writeLog("相亲接口", "link_start:参数---room_id:" + roomId + "---anchor:" + anchor + "---stream_id:" + streamId + "---sex:" + sex + "\n服务器返回：" + response);
                            final ApiResponse apiResponse = parseResponse(response);

                            if (apiResponse.isSuccess())
                                httpCallback.onSuccess(gson.fromJson(response, StartBlindDateBean.class));
                            else if (response.contains("gotourl")) {
                                try {
                                    // The decoded redirect is routed and then returned as the
                                    // onFail message with the server's errno; unreadable data
                                    // gives -1 with "解析数据错误".
                                    String s = UrlCodec.decode(apiResponse.getData().getAsJsonObject().get("gotourl").getAsString());
                                    UrlRouter.handleUrl(s, MiChatApplication.getInstance().getBaseContext());
                                    httpCallback.onFail(apiResponse.getErrno(), s);
                                } catch (Exception e) {
                                    httpCallback.onFail(-1, "解析数据错误");
                                }
                            } else
                                httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                        } catch (final Exception ex) {
                            ex.printStackTrace();
                            // The outer catch always answers, with -1 and "上麦异常，请退出重试", and then
                            // writes a second log line that adds the exception message, so a
                            // failed start leaves both the reply and the error on record.
                            httpCallback.onFail(-1, "上麦异常，请退出重试");
                            Logger.writeLog("相亲接口", "link_start:报错参数---room_id:" + roomId + "---anchor:" + anchor + "---stream_id:" + streamId + "---sex:" + sex + "\n服务器返回：" + response + "\n错误信息：" + ex.getMessage());

                        }
                    }
                });
    }

    /**
     * 获取直播列表
     * @param hide_ad
     * @param defaultKey
     * @param type
     * @param pagenum
     * @param httpCallback
     */
    public void fetchBlindDateList(final int hide_ad, final String defaultKey, final String type, final int pagenum, final HttpCallback<BlindDateListBean> httpCallback) {
        // hide_ad and pagenum are ints sent as strings, so hide_ad 1 and pagenum 2 go out as
        // hide_ad=1 and pagenum=2, and defaultKey goes out as key. searchBlindDateList posts to
        // the same URL without hide_ad.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getBlindDateListUrl(MiChatApplication.deviceChannel))
                .addParams("key", defaultKey)
                .addParams("hide_ad", hide_ad + "")
                .addParams("type", type)
                .addParams("pagenum", pagenum + "")
                .build()
                .execute(new JsonCallback() {
                    @Override
                    public void onError(final Call call, final Exception e, final long id) {
                        Logger.debug("exception=" + e.toString());
                        httpCallback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        final ApiResponse apiResponse = parseResponse(response);
                        try {
                            // A server error passes the raw body as message, while a conversion or
                            // callback exception passes the envelope's errno and message.
                            if (apiResponse.isSuccess())
                                httpCallback.onSuccess(gson.fromJson(response, BlindDateListBean.class));
                            else
                                httpCallback.onFail(apiResponse.getErrno(), response);
                        } catch (Exception e) {
                            e.printStackTrace();
                            httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                        }
                    }

                });
    }

    /**
     * 搜索相亲直播列表
     * @param defaultKey
     * @param type
     * @param page
     * @param httpCallback
     */
    public void searchBlindDateList(final String defaultKey, final String type, final int page, final HttpCallback<BlindDateListBean> httpCallback) {
        // Same URL and field names as fetchBlindDateList minus hide_ad, with page stringified as
        // pagenum.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getBlindDateListUrl(MiChatApplication.deviceChannel)).addParams("key", defaultKey).addParams("type", type).addParams("pagenum", page + "").build().execute(new JsonCallback() {
            @Override
            public void onError(final Call call, final Exception e, final long id) {
                Logger.debug("exception=" + e.toString());
                httpCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                final ApiResponse apiResponse = parseResponse(response);
                try {
                    // Failures take the same two shapes as in fetchBlindDateList: the raw body for
                    // a server error, the envelope's message for an exception.
                    if (apiResponse.isSuccess())
                        httpCallback.onSuccess(gson.fromJson(response, BlindDateListBean.class));
                    else
                        httpCallback.onFail(apiResponse.getErrno(), response);
                } catch (Exception e) {
                    e.printStackTrace();
                    httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                }
            }
        });
    }

    /**
     * 获取 guest成员列表
     * @param pageNumber
     * @param roomId
     * @param type
     * @param anchorType
     * @param httpCallback
     */
    public void fetchBlindMemberList(final int pageNumber, final String roomId, final String type, final String anchorType, final HttpCallback<BlindMemberListBean> httpCallback) {
        // pageNumber is stringified as pagenum, and type and anchorType go out as type and anchor.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getBlindMemberListUrl(MiChatApplication.deviceChannel)).addParams("pagenum", pageNumber + "").addParams("room_id", roomId).addParams("type", type).addParams("anchor", anchorType).build().execute(new JsonCallback() {
            @Override
            public void onError(final Call call, final Exception e, final long id) {
                Logger.debug("exception=" + e.toString());
                httpCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(final String response, final long id) {
                try {
                    final ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess())
                        httpCallback.onSuccess(gson.fromJson(response, BlindMemberListBean.class));
                    else
                        httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 保存主持人的心愿单 (wishList: the JSON array of the room's wishes, which the member list gives)
     */
    public void saveWishList(final String roomId, final String wishList, final HttpCallback<ApiResponse> httpCallback) {
        // wish_list is sent as the given string with no conversion. The error handler skips the
        // debug log that the other methods write and only reports -1 with the exception text.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getSaveWishListUrl(MiChatApplication.deviceChannel)).addParams("room_id", roomId).addParams("wish_list", wishList).build().execute(new JsonCallback() {
            @Override
            public void onError(final Call call, final Exception e, final long id) {
                httpCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(final String response, final long id) {
                try {
                    final ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess())
                        httpCallback.onSuccess(apiResponse);
                    else
                        httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取相亲角详情
     * @param blindId
     * @param httpCallback
     */
    public void fetchMarriageDetail(final String blindId, final HttpCallback<MarriageDetailInfoBean> httpCallback) {
        // Fetches one profile detail, with blindId sent as blind_id.
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getMarriageDetailUrl(MiChatApplication.deviceChannel)).addParams("blind_id", blindId).build().execute(new JsonCallback() {
            @Override
            public void onError(final Call call, final Exception e, final long id) {
                Logger.debug("exception=" + e.toString());
                httpCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(final String response, final long id) {
                try {
                    final ApiResponse apiResponse = parseResponse(response);
                    // Success needs a non-null data part; any exception writes a log entry and is
                    // reported as code 0 with an empty message.
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        httpCallback.onSuccess(gson.fromJson(response, MarriageDetailInfoBean.class));
                    } else
                        httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                } catch (final Exception e) {
                    Logger.log("???", "???");
                    httpCallback.onFail(0, "");
                }
            }

        });
    }

    /**
     * Fetches the VIP list for the edition held in the static LiveDialogHelper.liveType, which is
     * read when the request is built. Success needs a non-null data part, and the full body is
     * mapped onto NewVipListBean.
     */
    public void fetchNewVipList(final HttpCallback<NewVipListBean> httpCallback) {
        okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getNewVipListUrl(MiChatApplication.deviceChannel)).addParams("edition", LiveDialogHelper.liveType).build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                httpCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    final ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess() && apiResponse.getData() != null)
                        httpCallback.onSuccess(gson.fromJson(response, NewVipListBean.class));
                    else
                        httpCallback.onFail(apiResponse.getErrno(), apiResponse.getMessage());
                } catch (Exception e) {
                    Logger.log("???", "");
                }
            }
        });
    }
}
