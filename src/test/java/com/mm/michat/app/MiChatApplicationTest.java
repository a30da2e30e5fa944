/*
 * Exercises MiChatApplication's static loaders, which read label lists, search labels and the
 * search age range from the "common" SettingsStore into static fields. Each loader fills its
 * fields only while they are empty, so emptyStatics resets all five fields before and after every
 * test to keep values from leaking between tests. The cases cover splitting on "|", the choice of
 * list by type, malformed entries, and values that are missing.
 */
package com.mm.michat.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mm.michat.home.entity.SearchLabelBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class MiChatApplicationTest {

    /**
     * The store the loaders read from; tests write raw values into it with putString2.
     */
    private final SettingsStore common = new SettingsStore("common");

    /**
     * Runs both before and after each test, because the fields are static and outlive the test
     * instance.
     */
    @Before
    @After
    public void emptyStatics() {
        MiChatApplication.labelListA = new ArrayList<>();
        MiChatApplication.labelListB = new ArrayList<>();
        MiChatApplication.searchLabels = new ArrayList<>();
        MiChatApplication.searchMinAge = "";
        MiChatApplication.searchMaxAge = "";
    }

    @Test
    public void labelsForTypeSplitOnBarAndLoadOnlyWhileEmpty() {
        common.putString2(SettingsStore.GIRL_LABEL, "gentle|lively||");
        common.putString2(SettingsStore.BOY_LABEL, "tall");
        // Type "2" reads GIRL_LABEL into labelListA only and returns true; labelListB stays empty
        // even though BOY_LABEL is set.
        assertTrue(MiChatApplication.loadLabelsForType("2"));
        // Trailing empty fields are dropped; an inner one would stay.
        assertEquals(Arrays.asList("gentle", "lively"), MiChatApplication.labelListA);
        assertTrue(MiChatApplication.labelListB.isEmpty());
        // Filled lists are not read again.
        assertFalse(MiChatApplication.loadLabelsForType("2"));
        // List A is now filled and holds an extra item, and the "1" load below fills list B from
        // BOY_LABEL on its own.
        MiChatApplication.labelListA.add("added");

        assertTrue(MiChatApplication.loadLabelsForType("1"));
        assertEquals(Arrays.asList("tall"), MiChatApplication.labelListB);
    }

    @Test
    public void labelsForOtherTypeLoadBothAndReportFalse() {
        common.putString2(SettingsStore.GIRL_LABEL, "a|b");
        common.putString2(SettingsStore.BOY_LABEL, "c");
        // A type other than "1" or "2" fills both lists, yet the call returns false.
        assertFalse(MiChatApplication.loadLabelsForType("0"));
        assertEquals(Arrays.asList("a", "b"), MiChatApplication.labelListA);
        assertEquals(Arrays.asList("c"), MiChatApplication.labelListB);
    }

    @Test
    public void labelsWithNothingCachedStayEmpty() {
        // With nothing stored, each loader returns false and leaves its field empty.
        assertFalse(MiChatApplication.loadLabelsForType("2"));
        assertFalse(MiChatApplication.loadSearchLabels());
        assertFalse(MiChatApplication.loadUserInfo());
        assertTrue(MiChatApplication.labelListA.isEmpty());
        assertTrue(MiChatApplication.searchLabels.isEmpty());
    }

    @Test
    public void searchLabelsKeepMalformedEntriesUnset() {
        // Entries are split on ":" and each entry on "|" into value and name. "1|Tall" and
        // "2|Kind" parse; "broken" has no bar, so it stays in the list with value and name null.
        // Each parsed entry starts unselected, "0".
        common.putString2(SettingsStore.SEARCH_LABEL, "1|Tall:broken:2|Kind");
        assertTrue(MiChatApplication.loadSearchLabels());
        assertEquals(3, MiChatApplication.searchLabels.size());
        SearchLabelBean first = MiChatApplication.searchLabels.get(0);
        assertEquals("1", first.getValue());
        assertEquals("Tall", first.getName());
        assertEquals("0", first.getIsSelect());
        SearchLabelBean broken = MiChatApplication.searchLabels.get(1);
        assertNull(broken.getValue());
        assertNull(broken.getName());
        assertEquals("Kind", MiChatApplication.searchLabels.get(2).getName());
        // Loaded once: a second call leaves the list as it is.
        assertFalse(MiChatApplication.loadSearchLabels());
        assertEquals(3, MiChatApplication.searchLabels.size());
    }

    @Test
    public void userInfoReadsBothFieldsOnlyWhileBothEmpty() {
        // The search screen keeps its age range here, as "min|max".
        common.putString2(SettingsStore.SEARCH_AGE, "20|30");
        // Both ages are empty, so "20|30" is split into min 20 and max 30, and the call returns
        // true.
        assertTrue(MiChatApplication.loadUserInfo());
        assertEquals("20", MiChatApplication.searchMinAge);
        assertEquals("30", MiChatApplication.searchMaxAge);

        common.putString2(SettingsStore.SEARCH_AGE, "25|35");
        // Both ages are already set, so the new stored range is ignored and the call returns
        // false.
        assertFalse(MiChatApplication.loadUserInfo());
        assertEquals("20", MiChatApplication.searchMinAge);
    }

    @Test
    public void userInfoWithoutBarHasNoMaxAge() {
        common.putString2(SettingsStore.SEARCH_AGE, "20");
        // Without a bar, the call returns false and the max age stays empty.
        assertFalse(MiChatApplication.loadUserInfo());
        assertEquals("", MiChatApplication.searchMaxAge);
    }
}
