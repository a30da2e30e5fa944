package unnamed;

import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.liveroom.model.DevoteTopMemberInfoReqParam;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveListReqParam;
import com.mm.michat.liveroom.model.LiveOldListBean;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntityReqParam;
import com.mm.michat.liveroom.model.LiveRankReqParam;
import com.mm.michat.liveroom.model.LiveRefreshListBean;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.zego.model.EnvelopesDetailEntity;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.model.LiveCheckUserInfoEntity;
import com.mm.michat.zego.model.SendRedEnvelopesEntity;
import com.mm.michat.zego.model.TrendDetailEntity;

import java.util.List;

/**
 * Live rooms and trends on the app's server: the live lists, a user's card in a room, a room's
 * members, activities, top contributors and red envelopes, room messages, a trend with its comments, and the host's
 * agreement and verification.
 */
public class LiveRoomUploader extends BaseApi {

    private static LiveRoomUploader instance;

    public static synchronized LiveRoomUploader getInstance() {
        if (instance == null) {
            instance = new LiveRoomUploader();
        }
        return instance;
    }

    /** A page of the live list listKey names; the rooms and whether more follow go into param, which is handed back. */
    public void loadLiveList(String listKey, final LiveListReqParam param, int adFlag, HttpCallback<LiveListReqParam> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getLiveListUrl(MiChatApplication.deviceChannel))
                .addParams("key", listKey).addParams("pagenum", String.valueOf(param.pagenum))
                .addParams("hide_ad", String.valueOf(adFlag)), callback, (apiResponse, response) -> {
            param.alldataList = gson.fromJson(apiResponse.getData(), new TypeToken<List<LiveListInfo>>() {
            }.getType());
            param.is_empty = param.alldataList == null || param.alldataList.isEmpty() ? 1 : 0;
            return param;
        });
    }

    /** What has changed in the rooms shown (oldList) of list type. */
    public void refreshLiveList(String type, List<LiveOldListBean> oldList, HttpCallback<LiveRefreshListBean> callback) {
        postWhole(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getRefreshLiveListUrl(MiChatApplication.deviceChannel))
                .addParams("type", type).addParams("list", gson.toJson(oldList)), LiveRefreshListBean.class, callback);
    }

    /** The host's card of a user (anchorId) in a room. */
    public void checkUserInfo(String roomId, String streamId, String anchorId, HttpCallback<LiveCheckUserInfoEntity> callback) {
        postWhole(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getLiveCheckUserInfoUrl(MiChatApplication.deviceChannel))
                .addParams("room_id", roomId).addParams("stream_id", streamId).addParams("userid", anchorId),
                LiveCheckUserInfoEntity.class, callback);
    }

    /** A page of a room's top contributors; the rows and the total go into param, which is handed back. */
    public void getDevoteTopMembers(DevoteTopMemberInfoReqParam param, HttpCallback<DevoteTopMemberInfoReqParam> callback) {
        devoteTopMembers(addFields(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getDevoteTopMembersUrl(MiChatApplication.deviceChannel)), param),
                param, callback);
    }

    /** The next page of the same, for the host anchorId's room roomId. */
    public void getMoreDevoteTopMembers(DevoteTopMemberInfoReqParam param, String anchorId, String roomId, HttpCallback<DevoteTopMemberInfoReqParam> callback) {
        devoteTopMembers(addFields(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getDevoteTopMembersUrl(MiChatApplication.deviceChannel)), param)
                .addParams("anchor", anchorId).addParams("room_id", roomId), param, callback);
    }

    private void devoteTopMembers(HttpEngine.PostBuilder request, final DevoteTopMemberInfoReqParam param,
                                  final HttpCallback<DevoteTopMemberInfoReqParam> callback) {
        post(request, callback, (apiResponse, response) -> {
            param.alldataList = gson.fromJson(apiResponse.getData(), new TypeToken<List<LiveRankReqParam.DataBean>>() {
            }.getType());
            param.sum_money = apiResponse.getExtra().get("sum_money").getAsString();
            return param;
        });
    }

    /** Who has opened red envelope envelopesId in a room, and what each got. */
    public void getEnvelopesDetail(String roomId, String userid, String envelopesId, HttpCallback<EnvelopesDetailEntity> callback) {
        postWhole(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getEnvelopesDetailUrl(MiChatApplication.deviceChannel))
                .addParams("room_id", roomId).addParams("userid", userid).addParams("envelopes_id", envelopesId),
                EnvelopesDetailEntity.class, callback);
    }

    /**
     * Sends a red envelope into a room as the request's fields describe. Every answer goes to
     * onSuccess, refusals included (errno 502: not enough coins, with the pay page in data.gotourl).
     */
    public void sendRedEnvelopes(SendRedEnvelopesEntity request, HttpCallback<SendRedEnvelopesEntity> callback) {
        postAnswer(addFields(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getSendRedEnvelopesUrl(MiChatApplication.deviceChannel)), request),
                SendRedEnvelopesEntity.class, callback);
    }

    /** A page of a room's members, the most active first; they and their count go into param, which is handed back. */
    public void getOnlineMembers(String roomId, final LiveOnlineMemberEntityReqParam param, HttpCallback<LiveOnlineMemberEntityReqParam> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getOnlineMemberUrl(MiChatApplication.deviceChannel))
                .addParams("room_id", roomId).addParams("pagenum", String.valueOf(param.pagenum)), callback, (apiResponse, response) -> {
            param.alldataList = gson.fromJson(apiResponse.getData(), new TypeToken<List<LiveOnlineMemberEntity>>() {
            }.getType());
            param.total_online_member = apiResponse.getExtra().get("total_online_member").getAsString();
            return param;
        });
    }

    /** A room's activities: its floating entries, treasure chest and red-envelope amounts. */
    public void getLiveActivity(String roomId, HttpCallback<LiveActivityEntity> callback) {
        postWhole(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getLiveActivityUrl(MiChatApplication.deviceChannel))
                .addParams("room_id", roomId), LiveActivityEntity.class, callback);
    }

    /** Keeps a message sent in a room (msgId) on the server. */
    public void uploadRoomMsg(String anchorId, String roomId, String msgId, String content, HttpCallback<String> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getUploadRoomMsgUrl(MiChatApplication.deviceChannel))
                .addParams("anchor", anchorId).addParams("room_id", roomId).addParams("msg_id", msgId)
                .addParams("content", content), String.class, callback);
    }

    public void getTrendDetail(String trendId, HttpCallback<TrendsModel> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getTrendDetailUrl(MiChatApplication.deviceChannel))
                .addParams("trendid", trendId), TrendsModel.class, callback);
    }

    /** The comments on a trend after comment id ("" for the first ones). */
    public void getDiscussList(String trendId, String id, HttpCallback<TrendDetailEntity> callback) {
        postWhole(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getDiscussListUrl(MiChatApplication.deviceChannel))
                .addParams("trendid", trendId).addParams("id", id), TrendDetailEntity.class, callback);
    }

    public void postComment(String trendId, String message, HttpCallback<ApiResponse> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getPostCommentUrl(MiChatApplication.deviceChannel))
                .addParams("trendid", trendId).addParams("content", message), callback, (apiResponse, response) -> apiResponse);
    }

    /** The host's answer to the service agreement (status "1": agreed). */
    public void submitServiceAgreement(String status, HttpCallback<String> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getServiceAgreementUrl(MiChatApplication.deviceChannel))
                .addParams("status", status), String.class, callback);
    }

    /**
     * Whether the user is verified enough to host. The whole answer goes to onSuccess, refusals
     * (errno -3 with the tips to show) included; only a failed request goes to onFail.
     */
    public void checkCertification(HttpCallback<String> callback) {
        postAnswer(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getCheckCertificationUrl(MiChatApplication.deviceChannel)),
                String.class, callback);
    }

    /** Applies for verification as a host (type "1") or matchmaker ("3"). */
    public void checkVerifyStatus(String type, HttpCallback<String> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getCheckVerifyStatusUrl(MiChatApplication.deviceChannel))
                .addParams("type", type), String.class, callback);
    }
}
