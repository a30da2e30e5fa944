package unnamed;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.home.params.UserTrendsReqParam;

/**
 * Asks the server for a page of the trends list; the request's set fields (type, page...) go
 * along, and the answer fills a UserTrendsReqParam with the trends and topics.
 */
public class TrendsRequester extends BaseApi {

    public void request(UserTrendsReqParam request, HttpCallback<UserTrendsReqParam> callback) {
        post(addFields(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getTrendsListUrl(MiChatApplication.deviceChannel)), request),
                UserTrendsReqParam.class, callback);
    }
}
