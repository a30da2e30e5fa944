package unnamed;

import com.google.gson.JsonObject;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.home.entity.SelfRankBean;
import com.mm.michat.home.params.UserRankReqParam;
import com.mm.michat.personal.model.LoveRankModel;
import com.mm.michat.personal.model.RankModel;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The rank lists on the app's server: a page of reqParam's rank (datatype) over its period
 * (timetype), put into reqParam with the caller's own place, and handed back.
 */
public class RankService extends BaseApi {

    public void getRankList(final UserRankReqParam reqParam, HttpCallback<UserRankReqParam> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getRankListUrl(MiChatApplication.deviceChannel))
                .addParams("datatype", reqParam.datatype).addParams("timetype", reqParam.timetype)
                .addParams("pagenum", String.valueOf(reqParam.pagenum)), callback, (apiResponse, response) -> {
            // The rank screens read the rows either as rank rows or as love-rank rows, and take the
            // podium's rows out of the list they get.
            reqParam.rankModelList = new ArrayList<>(Arrays.asList(gson.fromJson(apiResponse.getData(), RankModel[].class)));
            reqParam.loveRankModelList = new ArrayList<>(Arrays.asList(gson.fromJson(apiResponse.getData(), LoveRankModel[].class)));
            JsonObject extra = apiResponse.getExtra();
            if (extra != null) {
                reqParam.self_data = gson.fromJson(extra.get("self_data"), SelfRankBean.class);
                reqParam.see_level = extra.has("see_level") ? extra.get("see_level").getAsString() : null;
            }
            return reqParam;
        });
    }

    /** The same, for callers that hear the result through a ReqCallback. */
    public void getUserRank(UserRankReqParam reqParam, final ReqCallback<UserRankReqParam> callback) {
        getRankList(reqParam, new HttpCallback<UserRankReqParam>() {
            @Override
            public void onSuccess(UserRankReqParam data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFail(int error, String message) {
                callback.onFail(error, message);
            }
        });
    }
}
