/*
 * Builds a settings tree from HomeApi.loadUserConfig and checks how SystemSettingItemActivity
 * shows one node of it. A page row starts another such screen with its sub-node in the "lists"
 * extra. A switch row writes "1" or "0" into the user's config object on ApiServer. root() wraps
 * the server's top list in a node titled "设置", and open() starts the screen through Navigator.
 * switchOf() finds a switch by the label beside it, and config() reads the stored values back.
 */
package com.mm.michat.personal.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ScreenDriver.click;
import static unnamed.ScreenDriver.find;
import static unnamed.ScreenDriver.waitFor;
import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.UserConfigInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import server.ApiServer;
import unnamed.HomeApi;
import unnamed.Navigator;
import unnamed.ServerRule;

/** The settings tree from the server: page rows open their sub-list, button rows switch "1"/"0" on the server. */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingItemActivityTest {

    /**
     * JUnit applies this rule around every test, and the tests rely on it for the ApiServer user
     * they read back.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    /** The screen Navigator opens for a settings item, from the server's tree. */
    private static SystemSettingItemActivity open(UserConfigInfo.NewListparamBean item) throws InterruptedException {
        // A bare AppCompatActivity only gives Navigator something to start from; its shadow
        // records the intent, which then builds the real screen.
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Navigator.openSettingItemPage(from, item);
        SystemSettingItemActivity screen = Robolectric.buildActivity(SystemSettingItemActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // open() returns only when the recycler has one child per item of the node, that is, when
        // every row is bound.
        waitFor(() -> screen.easyrectclerview.getRecyclerView().getChildCount() == item.lists.size());
        return screen;
    }

    private static UserConfigInfo.NewListparamBean root() throws InterruptedException {
        AtomicReference<Object> config = new AtomicReference<>();
        // callback() fills the reference when the request answers, and await() blocks until then;
        // the result is a UserConfigInfo whose newlistparam is the top level.
        new HomeApi().loadUserConfig(callback(config));
        // The server sends only the list, so the top node and its title are made here.
        UserConfigInfo.NewListparamBean root = new UserConfigInfo.NewListparamBean();
        root.name = "设置";
        root.lists = ((UserConfigInfo) await(config)).newlistparam;
        return root;
    }

    private static SwitchButton switchOf(View root, String name) {
        View row = find(root, name);
        assertNotNull(name, row);
        // The label and its switch are siblings in one row, so the search goes through the label's
        // parent; the result is null if that row has no sb_switchbutton.
        return ((ViewGroup) row.getParent()).findViewById(R.id.sb_switchbutton);
    }

    private static JsonObject config() {
        // The config object is null until the user has stored a setting, which the VIP test allows
        // for.
        return ApiServer.user(UserSession.getInstance().getUserid()).getAsJsonObject("config");
    }

    @Test
    public void pageRowOpensItsListAndButtonsToggleOnTheServer() throws Exception {
        SystemSettingItemActivity top = open(root());
        View topView = top.getWindow().getDecorView();
        assertEquals("设置", top.tvtitle.getText().toString());
        click(topView, "隐私设置");
        // A page row starts a new screen rather than expanding in place; its intent carries the
        // sub-node as the Parcelable "lists" extra.
        Intent page = shadowOf(top).getNextStartedActivity();
        UserConfigInfo.NewListparamBean privacy = page.getParcelableExtra("lists");
        SystemSettingItemActivity privacyScreen = open(privacy);
        assertEquals("隐私设置", privacyScreen.tvtitle.getText().toString());

        SwitchButton distance = switchOf(privacyScreen.getWindow().getDecorView(), "隐藏距离");
        // Each tap sends the new value, and the toast appears once the server answers, so the test
        // waits for the toast before reading ApiServer.
        distance.performClick();
        waitFor(() -> "开启成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", config().get("hide_distance").getAsString());
        assertTrue(distance.isChecked());
        distance.performClick();
        waitFor(() -> "已关闭".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", config().get("hide_distance").getAsString());
        assertFalse(distance.isChecked());
    }

    @Test
    public void vipSettingStaysOffAndOffersVip() throws Exception {
        // The first entry of the top level is the privacy page, which is opened directly without
        // going through the top screen.
        UserConfigInfo.NewListparamBean privacy = root().lists.get(0);
        SystemSettingItemActivity screen = open(privacy);
        SwitchButton hideVisit = switchOf(screen.getWindow().getDecorView(), "隐身访问");
        // "隐身访问" needs a VIP privilege: the tap is refused, the switch stays off, and a dialog
        // explains why.
        hideVisit.performClick();
        assertFalse(hideVisit.isChecked());
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您还未开通该VIP特权，无法设置该选项"));
        // Nothing was sent: either the user has no config object yet or it has no hide_visit key.
        assertFalse(config() != null && config().has("hide_visit"));
    }
}
