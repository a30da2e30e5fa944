package unnamed;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.login.entity.UserSession;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports to the analytics how long a user looked at another user's content.
 */
public class EventReporter {

    private static final String VIEW_DURATION = "view_duration";

    /** userId is whose content it was; type and page say what (2, "pic" / "detail"). */
    public static void reportViewDuration(String userId, int type, long seconds, String page) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserSession.getInstance().getUserid());
        map.put("touserid", userId);
        map.put("type", String.valueOf(type));
        map.put("duration", String.valueOf(seconds));
        map.put("page", page);
        MobclickAgent.onEvent(MiChatApplication.getInstance(), VIEW_DURATION, map);
    }
}
