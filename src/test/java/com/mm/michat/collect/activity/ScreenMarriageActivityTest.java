/*
 * Robolectric tests of ScreenMarriageActivity, the filter screen. They check the screen's rows,
 * its labels, and the values it stores under search_* keys in SYS_SETTING. open starts the
 * activity and waits until the server's rows fill the list. A row is found as the parent of its
 * label text, clicked, and answered in the latest dialog with Marriages.pick, given wheel indexes.
 * Ranges are stored as "low,high" and single values as a code, with -1 for no limit. Tests that
 * check loading write the store before open, since the screen reads it when it starts.
 */
package com.mm.michat.collect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.mm.michat.collect.Marriages;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ServerRule;
import unnamed.SettingsStore;

/** The square's filter screen: its rows from the server, the values it keeps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenMarriageActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void forgetTaps() throws Exception {
        // Calls Marriages.forgetTaps before each test, so every test starts from the same helper
        // state.
        Marriages.forgetTaps();
    }

    private ScreenMarriageActivity open() throws Exception {
        ScreenMarriageActivity screen = Robolectric.buildActivity(ScreenMarriageActivity.class).setup().get();
        // Waits for seven rows, so no row lookup runs before the server's rows have arrived.
        Marriages.until(() -> screen.recycle_view.getAdapter().getItemCount() == 7);
        return screen;
    }

    private static View row(ScreenMarriageActivity screen, String name) {
        // The row is the parent view of the label's text view, so a click on it opens that row's
        // picker.
        return (View) Marriages.text(screen.recycle_view, name).getParent();
    }

    @Test
    public void rowsComeFromTheServerAndAPickedValueIsKept() throws Exception {
        ScreenMarriageActivity screen = open();
        assertEquals("为保障交友安全，请勿轻信对方的转账、投资等要求", screen.tvWarntext.getText().toString());
        row(screen, "学历").performClick();
        // Index 4 on the education wheel shows 本科 and is stored as "4".
        Marriages.pick(ShadowDialog.getLatestDialog(), 4);
        assertNotNull(Marriages.text(row(screen, "学历"), "本科"));
        assertEquals("4", new SettingsStore(SettingsStore.SYS_SETTING).getString("search_study"));
    }

    @Test
    public void rangesAndNoLimitKeepTheirEncoding() throws Exception {
        SettingsStore store = new SettingsStore(SettingsStore.SYS_SETTING);
        // putString2 writes the values; getString reads them back later.
        store.putString2("search_age", "25,25");
        store.putString2("search_height", "-1,-1");
        store.putString2("search_study", "-1");
        store.putString2("search_income", "3");
        ScreenMarriageActivity screen = open();
        // Equal bounds "25,25" load as a lower limit only.
        assertNotNull(Marriages.text(row(screen, "年龄"), "25周岁以上"));
        assertNotNull(Marriages.text(row(screen, "身高"), "不限"));
        assertNotNull(Marriages.text(row(screen, "学历"), "不限"));
        // The income code "3" loads as the 6000-10000元 band.
        assertNotNull(Marriages.text(row(screen, "月收入"), "6000-10000元"));

        // Equal bounds were kept as "25,-1": the picker opens on 25 and 不限.
        row(screen, "年龄").performClick();
        Marriages.pick(ShadowDialog.getLatestDialog());
        assertEquals("25,-1", store.getString("search_age"));
        // A lower bound above the upper one is swapped.
        row(screen, "年龄").performClick();
        // From these picks, the age wheel shows index plus 19: index 11 is 30 and index 6 is 25,
        // so 30,25 is saved as "25,30".
        Marriages.pick(ShadowDialog.getLatestDialog(), 11, 6);
        assertEquals("25,30", store.getString("search_age"));
        assertNotNull(Marriages.text(row(screen, "年龄"), "25 - 30 周岁"));
        // 不限 on both wheels is "-1,-1".
        row(screen, "身高").performClick();
        // Index 91 on both height wheels is 不限, which is saved as -1 on each side.
        Marriages.pick(ShadowDialog.getLatestDialog(), 91, 91);
        assertEquals("-1,-1", store.getString("search_height"));
        row(screen, "身高").performClick();
        // Index 30 gives 170 (index plus 140), and 91 gives 不限, so only the lower bound is kept.
        Marriages.pick(ShadowDialog.getLatestDialog(), 30, 91);
        assertEquals("170,-1", store.getString("search_height"));
        assertNotNull(Marriages.text(row(screen, "身高"), "170cm以上"));
    }

    @Test
    public void anUpperAgeAloneShowsAsAtMost() throws Exception {
        // "-1,30" has only an upper bound, which loads as an at-most label.
        new SettingsStore(SettingsStore.SYS_SETTING).putString2("search_age", "-1,30");
        ScreenMarriageActivity screen = open();
        assertNotNull(Marriages.text(row(screen, "年龄"), "30周岁以下"));
    }

    @Test
    public void areaNoLimitClearsTheAreaFilter() throws Exception {
        SettingsStore store = new SettingsStore(SettingsStore.SYS_SETTING);
        // An area is stored as province and city joined by a space.
        store.putString2("search_area", "广东省 深圳市");
        ScreenMarriageActivity screen = open();
        assertNotNull(Marriages.text(row(screen, "所在地区"), "广东省 深圳市"));
        // 不限 is the last province of the area data.
        row(screen, "所在地区").performClick();
        Marriages.pick(ShadowDialog.getLatestDialog(), 6);
        // Choosing 不限 stores the plain "-1", not a province and city pair.
        assertEquals("-1", store.getString("search_area"));
        assertNotNull(Marriages.text(row(screen, "所在地区"), "不限"));
    }
}
