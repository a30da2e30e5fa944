package unnamed;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.home.entity.TrendNoticeBean;

/**
 * The trend notices on the app's server: likes and comments on the user's trends.
 */
public class ApiService extends BaseApi {

    private static ApiService instance;

    public static synchronized ApiService getInstance() {
        if (instance == null) {
            instance = new ApiService();
        }
        return instance;
    }

    /** A page of the user's trend notices, newest first. */
    public void getTrendNoticeList(int page, final ResponseCallback<TrendNoticeBean> callback) {
        postWhole(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getTrendNoticeListUrl(MiChatApplication.deviceChannel))
                .addParams("pagenum", String.valueOf(page)), TrendNoticeBean.class, new HttpCallback<TrendNoticeBean>() {
            @Override
            public void onSuccess(TrendNoticeBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFail(int error, String message) {
                callback.onFail(error, message);
            }
        });
    }
}
