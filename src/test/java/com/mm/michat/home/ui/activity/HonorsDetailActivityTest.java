/*
 * Gives owner an honour by sending a gift from fan through GiftApi, then opens owner's honours
 * page as owner through Navigator.showHonors, passing the medals list read by profile. Hiding runs
 * through the title bar's right button, a bottom sheet and a confirmation fragment tagged
 * center_tips, after which the page must mark the honour hidden. Signing in as fan afterwards
 * checks the same honour from outside, in the profile's medal list and on the single honour page
 * opened by id.
 */
package com.mm.michat.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.mm.michat.R;
import com.mm.michat.home.Accounts;
import com.mm.michat.home.params.OtherUserInfoReqParam;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.GiftApi;
import unnamed.HomeApi;
import unnamed.Navigator;
import unnamed.ServerRule;

/** Honours: lit by the gifts received; the owner hides one, and others then see it unlit. */
@RunWith(RobolectricTestRunner.class)
public class HonorsDetailActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Asks for userid's profile with gethonorheader Y; await hands back the callback's value, cast
     * to OtherUserInfoReqParam, whose medalsList the test reads.
     */
    private static OtherUserInfoReqParam profile(String userid) throws InterruptedException {
        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
        param.userid = userid;
        param.gethonorheader = "Y";
        AtomicReference<Object> info = new AtomicReference<>();
        HomeApi.getInstance().getOtherUserInfo(param, callback(info));
        return (OtherUserInfoReqParam) await(info);
    }

    @Test
    public void theOwnerHidesALitHonourAndOthersSeeItUnlit() throws Exception {
        String owner = Accounts.signIn("owner", "小红", "2");
        Accounts.signIn("fan", "小明", "1");
        AtomicReference<Object> sent = new AtomicReference<>();
        // Sent while fan's session is current, with owner as the receiver.
        new GiftApi().requestSendGift("r1", owner, "1", "1", "1", "chat", "", callback(sent));
        await(sent);

        Accounts.signIn("owner", "小红", "2");
        // home only serves as the launching context; the intent is taken from the application's
        // queue below.
        Navigator.showHonors(Accounts.openHome(), owner, profile(owner).medalsList);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HonorsDetailActivity honors = Robolectric.buildActivity(HonorsDetailActivity.class, next).setup().get();
        assertNotNull(Accounts.awaitText(honors.honorsdetail, "玫瑰"));
        // 已获得 is the state the lit honour must show before it is hidden.
        assertNotNull(Accounts.awaitText(honors.honorsdetail, "已获得"));

        // The title bar's right button: the sheet offers to hide it, the tip asks to confirm.
        honors.right_1_click();
        // The sheet is a plain Dialog, so it is found as the latest dialog rather than by a
        // fragment tag.
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView hide = Accounts.awaitText(sheet.getWindow().getDecorView(), "隐藏该成就");
        hide.performClick();
        // Idling commits the confirmation fragment the click shows, so the tag lookup finds it.
        ShadowLooper.idleMainLooper();
        DialogFragment tips = (DialogFragment) honors.getSupportFragmentManager().findFragmentByTag("center_tips");
        tips.getView().findViewById(R.id.h7_sure).performClick();
        // The owner still sees the honour as held, now with the hidden mark.
        assertNotNull(Accounts.awaitText(honors.honorsdetail, "已获得（已隐藏）"));

        Accounts.signIn("fan", "小明", "1");
        // To fan the hidden honour reads as not owned: is_own is the string "0".
        assertEquals("0", profile(owner).medalsList.get(0).is_own);
        Navigator.openMedalDetail(honors, owner, "1");
        HonorsDetailByIdActivity one = Robolectric.buildActivity(HonorsDetailByIdActivity.class,
                shadowOf(honors).getNextStartedActivity()).setup().get();
        // The page opened by id must agree with the list and show 未获得.
        assertNotNull(Accounts.awaitText(one.getWindow().getDecorView(), "未获得"));
    }
}
