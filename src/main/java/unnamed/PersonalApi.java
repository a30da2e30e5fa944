package unnamed;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.personal.model.PersonalListBean;

/**
 * The signed-in user's own page data on the app's server (balance, menus, counts).
 */
public class PersonalApi extends BaseApi {

    public void getPersonalData(HttpCallback<PersonalListBean> callback) {
        getPersonalInfo("", callback);
    }

    /** The same; type names the part wanted (e.g. "balance"), empty for all. */
    public void getPersonalInfo(String type, HttpCallback<PersonalListBean> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getPersonalDataUrl(MiChatApplication.deviceChannel))
                .addParams("type", type), PersonalListBean.class, callback);
    }
}
