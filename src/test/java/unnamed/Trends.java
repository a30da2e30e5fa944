package unnamed;

import static org.junit.Assert.assertTrue;
import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.michat.collect.bean.AddMarriageBean;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.fragment.HallFragment;
import com.mm.michat.personal.model.PersonalInfo;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Test steps the trends tests share: making trends through the app's API, waiting, reading screens. */
public class Trends {

    /** Publishes a marriage profile as the signed-in user; the server makes it a trend, whose id this gives. */
    public static String publish(String introduce) throws InterruptedException {
        PersonalInfo info = new PersonalInfo();
        info.area = "北京市";
        info.introduce = introduce;
        AtomicReference<Object> published = new AtomicReference<>();
        BlindDateHttpApi.getInstance().publishMarriage(info, new LinkedHashMap<String, File>(), callback(published));
        return String.valueOf(((AddMarriageBean) await(published)).getData().getTrendid());
    }

    /** Signs in a fresh user and gives its id. */
    public static String signInAnew() throws InterruptedException {
        return signIn("test-" + System.nanoTime());
    }

    /** Signs in the user of a QQ open id (made on first sign-in) and gives its id. */
    public static String signIn(String openId) throws InterruptedException {
        AtomicReference<Object> signedIn = new AtomicReference<>();
        HomeApi.getInstance().verifyThirdLogin("QQ", openId, "", callback(signedIn));
        await(signedIn);
        return com.mm.michat.login.entity.UserSession.getInstance().getUserid();
    }

    /** Opens the home screen on its trends tab, the server's system parameters kept as the start keeps them. */
    public static HallFragment openTrendsTab() throws InterruptedException {
        AtomicReference<Object> param = new AtomicReference<>();
        HomeApi.getInstance().getSysParam(callback(param));
        await(param);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(com.mm.michat.R.id.tab_trends).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return (HallFragment) home.getSupportFragmentManager().findFragmentByTag("trends");
    }

    /** Whether the running server has a share report through the channel. */
    public static boolean shared(String channel) {
        return server.ApiServer.messages().stream().anyMatch(m -> "share".equals(m.get("kind").getAsString())
                && channel.equals(m.get("channel").getAsString()));
    }

    /** Runs the main looper until the condition holds (20 s at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The texts of the shown views under view, one a line. */
    public static String text(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
