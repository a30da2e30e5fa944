/*
 * Checks BottomShareDialog's Qzone entry: one tap must call the caller's listener once and must
 * lead to a share report with channel "qqzone" on the server. It then hands a SendMessageToWX.Resp
 * to WXEntryActivity.onResp and expects a ShareResultEvent with result "success" on EventBus. The
 * test subscribes itself only around that onResp call.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.Trends.waitFor;

import androidx.appcompat.app.AppCompatActivity;

import com.dravidor.shuiguotongcheng.wxapi.WXEntryActivity;
import com.mm.michat.R;
import com.mm.michat.common.entity.ShareInfo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The share sheet of a room or a profile: a tap shares, tells its caller and the server; WeChat's answer comes back as an event. */
@RunWith(RobolectricTestRunner.class)
public class BottomShareDialogTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Events delivered to onShareResult, in order.
     */
    private final List<ShareResultEvent> results = new ArrayList<>();

    /**
     * With EventBus's default posting thread mode this runs on the posting thread, so the event is
     * in results by the time onResp returns.
     */
    @Subscribe
    public void onShareResult(ShareResultEvent event) {
        results.add(event);
    }

    @Test
    public void aTapSharesAndWechatsAnswerArrivesAsAnEvent() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShareInfo info = new ShareInfo();
        info.title = "来相亲吧";
        info.url = "http://example.invalid/room";
        info.wx_shareappid = ChannelConfig.WX_APP_ID;
        info.qq_shareappid = ChannelConfig.QQ_APP_ID;
        // A one-element array, so the lambda can count calls.
        int[] told = {0};
        BottomShareDialog sheet = new BottomShareDialog(host, info, () -> told[0]++);
        sheet.showDialog(host.getSupportFragmentManager());
        // Idling the main looper lets the sheet create its view before getView() is used.
        ShadowLooper.idleMainLooper();
        sheet.getView().findViewById(R.id.mRlQzone).performClick();
        assertEquals(1, told[0]);
        assertTrue(sheet.qzoneShare == null);
        // The share report reaches the server asynchronously, so waitFor polls the server's
        // messages for up to 20 s.
        waitFor(() -> Trends.shared("qqzone"));

        // Registration covers only the onResp call, and unregistering keeps this test instance out
        // of the default bus afterwards.
        EventBus.getDefault().register(this);
        SendMessageToWX.Resp answer = new SendMessageToWX.Resp();
        answer.errCode = 0;
        answer.transaction = "webpage1";
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(answer);
        EventBus.getDefault().unregister(this);
        // The first event posted during onResp must carry "success" for errCode 0.
        assertEquals("success", results.get(0).getResult());
    }
}
