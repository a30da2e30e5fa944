/*
 * Drives the bottom filter sheet on a Marriages.Host activity. Its tag rows come from the
 * SEARCH_LABEL setting, each tap toggles a tag, and the range bar sets the ages. Confirm reports
 * type, keys and ages to the listener, closes the sheet, and stores the ages in a store named
 * after the dialog class. The Before step resets MiChatApplication's static search fields because
 * statics outlive a single test in the same JVM.
 */
package com.mm.michat.collect.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.jaygoo.widget.RangeSeekBar;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.Marriages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.SettingsStore;

/** The bottom filter sheet: tags and an age range, handed to its listener and kept. */
@RunWith(RobolectricTestRunner.class)
public class ScreenDialogTest {

    @Before
    public void noAppWideFilter() {
        // The app's search ages and tags, as a new process has them (earlier tests may set them).
        MiChatApplication.searchMinAge = "";
        MiChatApplication.searchMaxAge = "";
        MiChatApplication.searchLabels.clear();
    }

    /**
     * Each listener call is recorded as one "type keys range" string in chosen, so the assertions
     * compare plain text; idling lets the sheet finish its layout and posted work.
     */
    private static ScreenDialog show(Marriages.Host host, List<String> chosen) {
        ScreenDialog dialog = new ScreenDialog(host, R.style.CustomDialog);
        dialog.setOnSelectListener((type, keys, range) -> chosen.add(type + " " + keys + " " + range));
        dialog.show();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /**
     * The visible label is found in the window's decor view, and the click goes to the layout_itme
     * view in the same parent, which is the tappable row for that tag.
     */
    private static void tapTag(ScreenDialog dialog, String name) {
        ((View) Marriages.text(dialog.getWindow().getDecorView(), name).getParent()).findViewById(R.id.layout_itme).performClick();
    }

    @Test
    public void confirmHandsOnTheChosenKeysAndAgesAndKeepsTheAges() throws Exception {
        // Entries are separated by ":" and each one is "key|label". The sheet shows the labels and
        // reports the keys, so tapping the label after auth reports auth.
        new SettingsStore(SettingsStore.SYS_SETTING).putString2(SettingsStore.SEARCH_LABEL, "auth|已实名:vip|VIP:area|同城");
        Marriages.Host host = Robolectric.buildActivity(Marriages.Host.class).setup().get();
        List<String> chosen = new ArrayList<>();
        ScreenDialog dialog = show(host, chosen);
        tapTag(dialog, "已实名");
        tapTag(dialog, "同城");
        tapTag(dialog, "VIP");
        // A second tap on the same tag deselects it, so only auth and area stay chosen.
        tapTag(dialog, "VIP");
        RangeSeekBar ages = dialog.findViewById(R.id.sb_range);
        ages.setProgress(22, 30);
        assertEquals("22岁", ((TextView) dialog.findViewById(R.id.tv_min)).getText().toString());
        dialog.findViewById(R.id.tv_sure).performClick();
        // The type is the id ll_manager_2, the keys are joined with "|", and the ages are joined
        // the same way: 22 and 30 give 22|30.
        assertEquals("[" + R.id.ll_manager_2 + " auth|area 22|30]", chosen.toString());
        assertFalse(dialog.isShowing());
        // A SettingsStore named after ScreenDialog's simple class name holds the confirmed ages as
        // ints under minAge and maxAge.
        SettingsStore kept = new SettingsStore(ScreenDialog.class.getSimpleName());
        assertEquals(22, kept.getInt("minAge", 0));
        assertEquals(30, kept.getInt("maxAge", 0));

        // Shown again, it starts from the kept ages; reset goes back to 18 to 38 and clears the tags.
        ScreenDialog again = show(host, chosen);
        assertEquals("22岁", ((TextView) again.findViewById(R.id.tv_min)).getText().toString());
        tapTag(again, "VIP");
        again.findViewById(R.id.tv_reset).performClick();
        again.findViewById(R.id.tv_sure).performClick();
        // After reset no key is chosen, so the empty keys leave two spaces between the type and
        // the ages, and the ages fall back to 18|38; the VIP tap made before reset does not
        // survive it.
        assertEquals(R.id.ll_manager_2 + "  18|38", chosen.get(1));
    }
}
