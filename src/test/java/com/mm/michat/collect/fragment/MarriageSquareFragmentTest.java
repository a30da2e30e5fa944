/*
 * Tests the marriage square list in HomeActivity's "first" tab against the ServerRule server.
 * Published profiles become cards, and a tap on a card opens that profile. A page-0 load replaces
 * the rows while later pages append. With no answer the empty state shows, and after a failure the
 * list either keeps its rows or shows an error view with a reload button. openHome fetches the
 * system parameters and pins the starting tab before it builds the activity. Marriages.until polls
 * each condition until it holds, and Marriages.forgetTaps runs before every test.
 */
package com.mm.michat.collect.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.R;
import com.mm.michat.collect.activity.MyselfUserInfoforXianqinActivity;

import com.mm.michat.collect.Marriages;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.home.ui.activity.HomeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.Period;
import java.util.HashSet;
import java.util.Set;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.HomeApi;
import unnamed.ServerRule;

/** The marriage square on the home screen's "first" tab, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MarriageSquareFragmentTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void forgetTaps() throws Exception {
        Marriages.forgetTaps();
    }

    private MarriageSquareFragment openHome() throws Exception {
        // The system parameters are fetched and awaited before the activity is built, so they are
        // in place when the square first loads.
        AtomicReference<Object> sysParam = new AtomicReference<>();
        HomeApi.getInstance().getSysParam(callback(sysParam));
        await(sysParam);
        // The tab a new process opens on (an earlier test in this JVM may have left another).
        HomeActivity.currentTab = "first";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The square is the first child fragment of the fragment tagged "first".
        return (MarriageSquareFragment) home.getSupportFragmentManager().findFragmentByTag("first")
                .getChildFragmentManager().getFragments().get(0);
    }

    @Test
    public void homeTabShowsThePublishedProfiles() throws Exception {
        Marriages.publish("Alice", "2", "广东 深圳");
        // nanoTime makes each viewer's account name unique, even across tests in one JVM.
        Marriages.signIn("viewer-" + System.nanoTime(), "Bob", "1");
        MarriageSquareFragment square = openHome();
        Marriages.until(() -> square.adapter.getCount() == 1);
        assertNotNull(Marriages.text(square.getView(), "Alice"));
        // The age is computed in whole years from the fixed birth date 1995-05-05, so the expected
        // text stays right on any day: it is 29 on 2025-05-04 and 30 on 2025-05-05.
        int age = Period.between(LocalDate.of(1995, 5, 5), LocalDate.now()).getYears();
        assertNotNull(Marriages.text(square.getView(), age + "岁 | 广东 深圳 | 165cm"));
    }

    @Test
    public void aMansRequirementsAreSeparatedAfterTheArea() throws Exception {
        Marriages.publish("Dave", "1", "北京");
        Marriages.signIn("viewer-" + System.nanoTime(), "Alice", "2");
        MarriageSquareFragment square = openHome();
        Marriages.until(() -> square.adapter.getCount() == 1);
        // On a man's card, the requirements come after the area, separated by full-width
        // semicolons; the values are those Marriages.publish sets.
        assertNotNull(Marriages.text(square.getView(), "年龄25 - 35周岁；身高170cm以上；现居广东 深圳；收入区间4000-6000元"));
    }

    @Test
    public void aFingerOnACardsNameOpensTheProfile() throws Exception {
        Marriages.publish("Alice", "2", "北京");
        // Right after publishing, the session still holds the publisher, so this reads the
        // publisher's id before the viewer signs in.
        String alice = UserSession.getInstance().getUserid();
        Marriages.signIn("viewer-" + System.nanoTime(), "Bob", "1");
        MarriageSquareFragment square = openHome();
        Marriages.until(() -> Marriages.text(square.getView(), "Alice") != null);
        // The name's nearest tappable parent is the card (root_view), and the card holds it.
        View name = Marriages.text(square.getView(), "Alice");
        View card = name;
        // The loop climbs from the name to the nearest ancestor that has a click listener, and
        // stops at the top of the view tree.
        while (!card.hasOnClickListeners() && card.getParent() instanceof View) {
            card = (View) card.getParent();
        }
        assertEquals(R.id.root_view, card.getId());
        Rect cardRect = new Rect();
        Rect nameRect = new Rect();
        card.getGlobalVisibleRect(cardRect);
        name.getGlobalVisibleRect(nameRect);
        // The card's visible rectangle contains the name's, so a finger placed on the name lands
        // inside the card.
        assertTrue(cardRect.contains(nameRect));

        card.performClick();
        Intent profile = shadowOf(square.getActivity()).getNextStartedActivity();
        assertEquals(MyselfUserInfoforXianqinActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(alice, profile.getStringExtra("userid"));
    }

    @Test
    public void pageZeroReplacesAndLaterPagesAppend() throws Exception {
        // With 21 profiles the first load holds 20, newest first from User20 down to User1, and
        // page 1 holds only User0.
        for (int i = 0; i < 21; i++) {
            Marriages.publish("User" + i, "2", "北京");
        }
        MarriageSquareFragment square = openHome();
        Marriages.until(() -> square.adapter.getCount() == 20);
        assertEquals("User20", square.adapter.getItem(0).nickname);
        // Scrolling to the end shows the "more" footer, which asks for page 1.
        RecyclerView list = square.recyclerView.getRecyclerView();
        // Scrolling to the last adapter position brings the "more" footer on screen, and the
        // footer asks for page 1.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Marriages.until(() -> square.adapter.getCount() == 21);
        assertEquals("User0", square.adapter.getItem(20).nickname);

        Marriages.publish("Newest", "2", "北京");
        square.onRefresh();
        Marriages.until(() -> "Newest".equals(square.adapter.getItem(0).nickname));
        // Page 0 replaced the rows; the "more" footer then asked for page 1 again.
        Marriages.until(() -> square.adapter.getCount() == 22);
        // 22 distinct user ids after a replace followed by an append means no row was duplicated;
        // userList holding 22 as well shows it matches the adapter.
        Set<String> ids = new HashSet<>();
        for (UserlistInfo user : square.adapter.getAllData()) {
            ids.add(user.userid);
        }
        assertEquals(22, ids.size());
        assertEquals(22, square.userList.size());
    }

    @Test
    public void emptyAnswerShowsTheEmptyState() throws Exception {
        MarriageSquareFragment square = openHome();
        Marriages.until(() -> square.recyclerView.getEmptyView().isShown());
        assertEquals("还没有人哦，请下拉刷新~", square.emptyText.getText().toString());
    }

    @Test
    public void failedRefreshKeepsTheRowsOrShowsTheError() throws Exception {
        Marriages.publish("Alice", "2", "北京");
        MarriageSquareFragment square = openHome();
        Marriages.until(() -> square.adapter.getCount() == 1);
        // Signed out, the server answers errno -2: the rows stay and the toast says so.
        UserSession.getInstance().CleanSession();
        square.onRefresh();
        Marriages.until(() -> "网络连接失败，请检查您的网络".equals(ShadowToast.getTextOfLatestToast()));
        // The failed refresh leaves the existing row in the adapter and the list still on screen.
        assertEquals(1, square.adapter.getCount());
        assertTrue(square.recyclerView.getRecyclerView().isShown());

        // With no rows, the error view comes instead, and its button reloads.
        square.adapter.clear();
        square.onRefresh();
        Marriages.until(() -> square.recyclerView.getErrorView().isShown());
        // Signing in again lets the reload from the error button succeed and bring the published
        // row back.
        Marriages.signIn("again-" + System.nanoTime(), "Bob", "1");
        square.reloadButton.performClick();
        Marriages.until(() -> square.adapter.getCount() == 1);
    }
}
