package unnamed;

import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.TruthMessageBean;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.personal.entity.AllListInfo;
import com.mm.michat.personal.model.DenialListReqParam;

import java.util.List;

/**
 * The user's relations with other users on the app's server: following, the deny list, reports,
 * and the users and questions offered to start a chat with.
 */
public class FollowApi extends BaseApi {

    /** Follows userid; from names the page the follow was made on. */
    public void follow(String from, String userid, HttpCallback<String> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getFollowUrl(MiChatApplication.deviceChannel))
                .addParams("from", from).addParams("userid", userid), String.class, callback);
    }

    public void unfollow(String userid, HttpCallback<String> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getUnfollowUrl(MiChatApplication.deviceChannel))
                .addParams("userid", userid), String.class, callback);
    }

    /** Puts userid on the deny list. */
    public void addBlack(String userid, HttpCallback<String> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getAddBlackUrl(MiChatApplication.deviceChannel))
                .addParams("userid", userid), String.class, callback);
    }

    public void removeBlack(String userid, HttpCallback<String> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getRemoveBlackUrl(MiChatApplication.deviceChannel))
                .addParams("userid", userid), String.class, callback);
    }

    /** Withdraws the user's report of userid. */
    public void cancelReport(String userid, HttpCallback<String> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getCancelReportUrl(MiChatApplication.deviceChannel))
                .addParams("userid", userid), String.class, callback);
    }

    /** Reports userid, or something of theirs (type "2": the trend id), for reason. */
    public void report(String userid, String type, String id, String reason, HttpCallback<String> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getReportUrl(MiChatApplication.deviceChannel))
                .addParams("userid", userid).addParams("type", type).addParams("id", id).addParams("reason", reason),
                String.class, callback);
    }

    /** The name the user shows userid under for themselves. */
    public void setMemoName(String userid, String memoName, HttpCallback<String> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getSetMemoNameUrl(MiChatApplication.deviceChannel))
                .addParams("userid", userid).addParams("memoname", memoName), String.class, callback);
    }

    /** A page of the deny list; the answer's rows and lasttime are put into reqParam, which is handed back. */
    public void getDenialList(final DenialListReqParam reqParam, HttpCallback<DenialListReqParam> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getDenialListUrl(MiChatApplication.deviceChannel))
                .addParams("pagenum", String.valueOf(reqParam.pagenum))
                .addParams("lasttime", String.valueOf(reqParam.lasttime)), callback, (apiResponse, response) -> {
            reqParam.dataList = gson.fromJson(apiResponse.getData(), new TypeToken<List<AllListInfo>>() {
            }.getType());
            if (apiResponse.getExtra() != null && apiResponse.getExtra().has("lasttime")) {
                reqParam.lasttime = apiResponse.getExtra().get("lasttime").getAsLong();
            }
            return reqParam;
        });
    }

    /** Users to say hello to; errno 103 when the user may send no more greetings. */
    public void getRandSendUser(int num, HttpCallback<RandSendUserBean> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getRandSendUserUrl(MiChatApplication.deviceChannel))
                .addParams("num", String.valueOf(num)), RandSendUserBean.class, callback);
    }

    /** The truth-game questions after truthId ("0" for the first ones). */
    public void getTruthMessages(String truthId, HttpCallback<TruthMessageBean> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getTruthMessagesUrl(MiChatApplication.deviceChannel))
                .addParams("truth_id", truthId), TruthMessageBean.class, callback);
    }
}
