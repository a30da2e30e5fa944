/*
 * Walks the tailor-gift flow across screens built by hand from the intents each one starts: the
 * gift page from the me tab's menu row, the picture picker started for a result, and the editor
 * started once the picker's result is handed back. Results do not travel between activities built
 * this way, so the test delivers the picker's result intent to the gift page with receiveResult.
 * The second test skips the flow and calls the editor's onActivityResult directly to check the
 * price it derives. row and row2 climb from a found text to the clickable entry around it.
 */
package com.mm.michat.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.R;
import com.mm.michat.home.Accounts;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ServerRule;

/** Tailor-made gifts, from the personal page's menu: add one from a catalogue picture, then delete it. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTailorGiftActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /** The row of the recycler view that holds view. */
    private static View row(View view) {
        // Stops when the parent is the RecyclerView; view must lie inside one, or the climb runs
        // past the root.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void aGiftMadeFromACataloguePictureShowsInTheGridAndCanBeDeleted() throws Exception {
        Accounts.signIn("maker", "小红", "2");
        Accounts.loadSysParam();
        HomeActivity home = Accounts.openHome();
        home.selectTab("me");
        // The click goes to the whole list entry that holds the 礼物定制 label.
        row(Accounts.awaitText(home.findViewById(R.id.home_content), "礼物定制")).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PersonalTailorGiftActivity tailor = Robolectric.buildActivity(PersonalTailorGiftActivity.class, next).setup().get();

        tailor.findViewById(R.id.rl_addgift).performClick();
        // The add button shows a choice dialog; this option starts the picker for a result.
        Accounts.awaitText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "使用现有礼物图片").performClick();
        // The recorded intent is reused twice: to build the picker and to pair the result with its
        // request.
        ShadowActivity.IntentForResult choose = shadowOf(tailor).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(ChooseGiftPicActivity.class, choose.intent).setup().get();
        // row2 stops just below the picker's list h7c_items, so the tap reaches the whole entry.
        row2(Accounts.awaitText(picker.findViewById(R.id.h7c_items), "爱心")).performClick();
        // The picker holds a result intent after the tap; receiveResult delivers it to the gift
        // page, which then starts the editor.
        shadowOf(tailor).receiveResult(choose.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        TailorGiftCompileActivity editor = Robolectric.buildActivity(TailorGiftCompileActivity.class,
                shadowOf(tailor).getNextStartedActivity()).setup().get();
        EditText name = editor.findViewById(R.id.et_giftname);
        // The editor fills the name from the chosen picture's name.
        assertEquals("爱心", name.getText().toString());
        name.setText("大爱心");
        editor.findViewById(R.id.tv_right).performClick();
        // After saving, the gift page's grid must list the renamed gift.
        assertNotNull(Accounts.awaitText(tailor.giftrecycleyview, "大爱心"));
        // With a gift in the grid, the explanation image is hidden.
        assertEquals(View.GONE, tailor.ivGiftexplain.getVisibility());

        // Delete mode makes entries selectable; the counter confirms exactly one is picked.
        tailor.findViewById(R.id.tv_delete).performClick();
        ShadowLooper.idleMainLooper();
        tailor.giftrecycleyview.getRecyclerView().getChildAt(0).findViewById(R.id.rl_tailorgiftitem).performClick();
        assertEquals("已选择1个", tailor.tvSelectcount.getText().toString());
        tailor.findViewById(R.id.tv_commitdelete).performClick();
        // Polls up to 10 s, idling the looper, until the emptied grid brings the explanation image
        // back.
        long end = System.currentTimeMillis() + 10000;
        while (tailor.ivGiftexplain.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertEquals(View.VISIBLE, tailor.ivGiftexplain.getVisibility());
    }

    @Test
    public void aDearerCataloguePictureKeepsItsPriceOrMore() throws Exception {
        Accounts.signIn("maker", "小红", "2");
        TailorGiftCompileActivity editor = Robolectric.buildActivity(TailorGiftCompileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TailorGiftCompileActivity.class)).setup().get();
        // 10011 is passed as the request code; the extras carry the picture's name, a price of
        // 1000 and an empty image URL.
        editor.onActivityResult(10011, Activity.RESULT_OK, new Intent().putExtra("giftBeanName", "钻戒")
                .putExtra("giftBeanPrice", "1000").putExtra("giftBeanUrl", ""));
        // A picture priced 1000 yields 1314 in the price field, so the price shown is not below
        // the picture's.
        assertEquals("1314", editor.tvGiftprice.getText().toString());
    }

    /** The row of the picker's list that holds view. */
    private static View row2(View view) {
        // Compares parent ids, so the view returned is the direct child of h7c_items.
        while (((View) view.getParent()).getId() != R.id.h7c_items) {
            view = (View) view.getParent();
        }
        return view;
    }
}
