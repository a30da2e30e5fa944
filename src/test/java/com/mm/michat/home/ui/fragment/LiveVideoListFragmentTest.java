/*
 * Starts a live room as one account, signs in as a viewer, loads the system parameters and opens
 * the home screen's live tab. The tab's pager adapter must hold three pages from the server's
 * menu. After switching to the third page, the test waits for the server's room to appear as the
 * first row. Tapping the row's cover must start `ZegoLiveActivity` with that room's id in the
 * "LiveListInfo" parcelable.
 */
package com.mm.michat.home.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.liveroom.fragment.LiveFollowListFragment;
import com.mm.michat.liveroom.fragment.LiveListFragment;
import com.mm.michat.liveroom.fragment.LiveRooms;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.zego.ui.ZegoLiveActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.HomeApi;
import unnamed.ProfilePagerAdapter;
import unnamed.ServerRule;

/** The home screen's live tab, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoListFragmentTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void liveTabShowsTheServersRoomsAndOpensOne() throws Exception {
        // Element 1 of the array returned by `startRoom` is the room id, checked against the
        // started intent at the end.
        String roomId = LiveRooms.startRoom("小红娘")[1];
        // The viewer signs in after the host, so the home screen is built for an account other
        // than the one streaming.
        LiveRooms.signIn("viewer");
        AtomicReference<Object> sys = new AtomicReference<>();
        HomeApi.getInstance().getSysParam(callback(sys));
        await(sys);

        HomeActivity.currentTab = "first";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_live).performClick();
        LiveVideoListFragment live = (LiveVideoListFragment) home.getSupportFragmentManager().findFragmentByTag("live");
        // The tabs come from the server's menu: follow, blind date, hot.
        ProfilePagerAdapter pages = (ProfilePagerAdapter) live.viewPager.getAdapter();
        assertEquals(3, pages.getCount());
        assertTrue(pages.getItem(0) instanceof LiveFollowListFragment);
        assertTrue(pages.getItem(2) instanceof LiveListFragment);

        live.viewPager.setCurrentItem(2);
        // Runs pending main-thread work so the selected page's fragment is created and begins
        // loading its rooms.
        ShadowLooper.idleMainLooper();
        RecyclerView list = ((LiveListFragment) pages.getItem(2)).recyclerView.getRecyclerView();
        // Waits until the list holds at least one row, since the rooms arrive from the server in
        // the background.
        LiveRooms.awaitItems(list, 1);
        View row = list.getChildAt(0);
        assertEquals("小红娘", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The room's type label shows that it is live.
        assertEquals("直播", ((TextView) row.findViewById(R.id.tv_live_type)).getText().toString());

        row.findViewById(R.id.img_cover).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZegoLiveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(roomId, ((LiveListInfo) next.getParcelableExtra("LiveListInfo")).room_id);
    }
}
