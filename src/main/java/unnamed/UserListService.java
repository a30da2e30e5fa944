package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.AllListReqParam;
import com.mm.michat.home.params.UserlistReqParam;
import com.mm.michat.personal.entity.AllListInfo;

import java.util.List;

/**
 * Lists of users on the app's server: a tab's user list (with or without filters) and the user's
 * relation lists (follows, followers, friends). Each fills the request object with the page it
 * gets and hands that object back.
 */
public class UserListService extends BaseApi {

    /** A page of the users of reqParam's tab. */
    public void getUserList(UserlistReqParam reqParam, HttpCallback<UserlistReqParam> callback) {
        getFilteredUserList(reqParam, "", "", "", "", "", "", callback);
    }

    /**
     * The same, only users that match: marks (label keys), ageRange ("min|max"), area, authType
     * (verification) and vipType; key searches nickname or number.
     */
    public void getFilteredUserList(final UserlistReqParam reqParam, String marks, String ageRange, String area, String authType,
                                    String vipType, String key, HttpCallback<UserlistReqParam> callback) {
        post(addFields(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getUserListPageUrl(MiChatApplication.deviceChannel)), reqParam)
                .addParams("marks", marks).addParams("age", ageRange).addParams("area", area)
                .addParams("auth", authType).addParams("vip", vipType).addParams("key", key), callback, (apiResponse, response) -> {
            reqParam.dataList = gson.fromJson(apiResponse.getData(), new TypeToken<List<UserlistInfo>>() {
            }.getType());
            JsonObject extra = apiResponse.getExtra();
            if (extra != null && extra.has("lasttime")) {
                reqParam.lasttime = extra.get("lasttime").getAsLong();
            }
            return reqParam;
        });
    }

    /** A page of one of the user's relation lists (reqParam.type: "follow", "follower", "friend"). */
    public void getAllList(final AllListReqParam reqParam, HttpCallback<AllListReqParam> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getAllListUrl(MiChatApplication.deviceChannel))
                .addParams("type", reqParam.type).addParams("pagenum", String.valueOf(reqParam.pagenum)), callback, (apiResponse, response) -> {
            reqParam.alldataList = gson.fromJson(apiResponse.getData(), new TypeToken<List<AllListInfo>>() {
            }.getType());
            return reqParam;
        });
    }
}
