/*
 * Checks where the empty "my marriage profile" screen's button leads at each stage of
 * certification. The path depends on LiveDialogHelper.pendingJson and UserSession's certified
 * flag: with nothing sent it shows a center_tips dialog leading to real-person verification, with
 * "0" the dialog only informs, and with the flag "1" it starts the publish wizard and finishes.
 * The first test reaches the screen from the square fragment hosted in Marriages.Host; the second
 * builds it directly.
 */
package com.mm.michat.collect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.mm.michat.R;
import com.mm.michat.collect.Marriages;
import com.mm.michat.collect.fragment.MainMarryFragment;
import com.mm.michat.login.entity.UserSession;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AvatarHelper;
import unnamed.LiveDialogHelper;
import unnamed.ServerRule;

/** "My marriage profile" for a user who has none: certification first, then the publish wizard. */
@RunWith(RobolectricTestRunner.class)
public class MineMarriageEmptyActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void forgetTaps() throws Exception {
        Marriages.forgetTaps();
    }

    /**
     * Returns null until the dialog fragment has been added under center_tips, which is what the
     * until calls poll for.
     */
    private static DialogFragment tips(AppCompatActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("center_tips");
    }

    @Test
    public void squarePageLeadsUncertifiedUsersToCertification() throws Exception {
        Marriages.publish("Alice", "2", "北京");
        Marriages.signIn("viewer-" + System.nanoTime(), "Bob", "1");
        Marriages.Host host = Robolectric.buildActivity(Marriages.Host.class).setup().get();
        // The fragment gets the system parameters from AvatarHelper and index 0; commitNow adds it
        // at once so its view exists before onRefresh loads the list.
        MainMarryFragment page = MainMarryFragment.newInstanceWithBean(AvatarHelper.getSysParam(), 0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.onRefresh();
        Marriages.until(() -> page.adapter.getCount() == 1);
        assertNotNull(Marriages.text(page.getView(), "Alice"));
        // The server says Bob has sent nothing for verification.
        assertEquals("", LiveDialogHelper.pendingJson);

        // Tapping punishedImage starts MineMarriageEmptyActivity, which next builds from the
        // host's last started intent.
        page.punishedImage.performClick();
        MineMarriageEmptyActivity empty = (MineMarriageEmptyActivity) Marriages.next(host);
        empty.rb_sure.performClick();
        Marriages.until(() -> tips(empty) != null);
        View dialog = tips(empty).getDialog().getWindow().getDecorView();
        assertNotNull(Marriages.text(dialog, "为了保证相亲角资料真实性，发布相亲角征婚需要本人认证"));
        // The dialog's confirm button starts real-person verification.
        dialog.findViewById(R.id.h7_sure).performClick();
        assertEquals(RealPersonVerifyActivity.class.getName(), shadowOf(empty).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void certificationDecidesWhereTheButtonLeads() throws Exception {
        MineMarriageEmptyActivity empty = Robolectric.buildActivity(MineMarriageEmptyActivity.class).setup().get();
        // Uploaded and waiting: the dialog only says so.
        LiveDialogHelper.pendingJson = "0";
        empty.rb_sure.performClick();
        Marriages.until(() -> tips(empty) != null);
        View dialog = tips(empty).getDialog().getWindow().getDecorView();
        assertNotNull(Marriages.text(dialog, "认证资料已上传，请耐心等待审核"));
        dialog.findViewById(R.id.h7_sure).performClick();
        // Null means the confirm started nothing: this dialog only informs.
        assertNull(shadowOf(empty).getNextStartedActivity());

        // Certified: on to the wizard, and this screen closes.
        Marriages.forgetTaps();
        UserSession.getInstance().saveIsCertified("1");
        empty.rb_sure.performClick();
        assertEquals(PublishMarriageFirstActivity.class.getName(), shadowOf(empty).getNextStartedActivity().getComponent().getClassName());
        // isFinishing confirms the screen called finish after starting the wizard.
        assertTrue(empty.isFinishing());
    }
}
