/*
 * Tests the follow list of the live tab. LiveRooms signs users in, starts rooms and shows
 * LiveFollowListFragment inside HomeActivity. Whoever signed in last is the session the fragment
 * loads for, so "viewer" always signs in after the data is set up. When the viewer follows nobody,
 * the adapter is a RecyclerArrayAdapter with one header above the general rooms. Once the viewer
 * follows users, it is a FollowStaggeredAdapter with no header. awaitItems counts only items, not
 * headers.
 */
package com.mm.michat.liveroom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ScreenDriver.waitFor;
import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.zego.ui.ZegoLiveActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.FollowApi;
import unnamed.FollowStaggeredAdapter;
import unnamed.HomeApi;
import unnamed.RecyclerArrayAdapter;
import unnamed.ServerRule;

/** The live tab's follow list: followed users' rooms, or the general list when I follow nobody. */
@RunWith(RobolectricTestRunner.class)
public class LiveFollowListFragmentTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void followingNobodyShowsTheGeneralListUnderItsHeader() throws Exception {
        // startRoom signs its anchor in, so the viewer's sign-in has to come after it.
        LiveRooms.startRoom("小红娘");
        LiveRooms.signIn("viewer");
        RecyclerView list = LiveRooms.show(LiveFollowListFragment.newInstance("follow", "line")).recyclerView.getRecyclerView();
        LiveRooms.awaitItems(list, 1);
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) list.getAdapter();
        assertEquals(1, adapter.getHeaderCount());
        // Child 0 is the header, so child 1 is the first room.
        assertEquals("小红娘", ((TextView) list.getChildAt(1).findViewById(R.id.txt_nickname)).getText().toString());
    }

    @Test
    public void theHeaderStaysWhenTheTabReloadsWhileFollowingNobody() throws Exception {
        LiveRooms.startRoom("小红娘");
        LiveRooms.signIn("viewer");
        LiveFollowListFragment fragment = LiveRooms.show(LiveFollowListFragment.newInstance("follow", "line"));
        RecyclerView list = fragment.recyclerView.getRecyclerView();
        LiveRooms.awaitItems(list, 1);
        // The current adapter is kept so the reload can be detected as a new instance.
        RecyclerView.Adapter<?> before = list.getAdapter();
        fragment.refreshData();
        // Waiting for a different adapter comes first; otherwise awaitItems could pass on the old
        // adapter's items.
        waitFor(() -> list.getAdapter() != before);
        LiveRooms.awaitItems(list, 1);
        // The reload must put the header back on the new adapter.
        assertEquals(1, ((RecyclerArrayAdapter<?>) list.getAdapter()).getHeaderCount());
    }

    @Test
    public void followedUsersShowWithTheirRoomWhileLive() throws Exception {
        // room[0] is the anchor's userid and room[1] is the room id.
        String[] room = LiveRooms.startRoom("小红娘");
        LiveRooms.signIn("viewer");
        AtomicReference<Object> followed = new AtomicReference<>();
        // The viewer follows the anchor's userid.
        new FollowApi().follow("live", room[0], callback(followed));
        await(followed);

        RecyclerView list = LiveRooms.show(LiveFollowListFragment.newInstance("follow", "line")).recyclerView.getRecyclerView();
        LiveRooms.awaitItems(list, 1);
        FollowStaggeredAdapter adapter = (FollowStaggeredAdapter) list.getAdapter();
        // Following someone switches the list to FollowStaggeredAdapter without a header.
        assertEquals(0, adapter.getHeaderCount());
        // The anchor's room is still running, so the entry is marked live.
        assertTrue(adapter.getItem(0).is_live);

        // With no header, child 0 is the followed user's tile.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZegoLiveActivity.class.getName(), next.getComponent().getClassName());
        // The room reaches the live screen inside the "LiveListInfo" parcelable.
        assertEquals(room[1], ((LiveListInfo) next.getParcelableExtra("LiveListInfo")).room_id);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void followedUsersNameReadsOverTheirEmptyCover() throws Exception {
        // This user never starts a room, so the tile has no cover picture.
        String user = LiveRooms.signIn("user");
        PersonalInfo profile = new PersonalInfo();
        profile.nickname = "小美";
        AtomicReference<Object> saved = new AtomicReference<>();
        // savePersonalInfo updates the user currently signed in, which here is the user about to
        // be followed.
        HomeApi.getInstance().savePersonalInfo(profile, callback(saved));
        await(saved);
        LiveRooms.signIn("viewer");
        AtomicReference<Object> followed = new AtomicReference<>();
        new FollowApi().follow("live", user, callback(followed));
        await(followed);
        RecyclerView list = LiveRooms.show(LiveFollowListFragment.newInstance("follow", "line")).recyclerView.getRecyclerView();
        LiveRooms.awaitItems(list, 1);
        // The tile drawn on the white page: what lies under the name (its padding) against its text.
        View tile = list.getChildAt(0);
        TextView name = tile.findViewById(R.id.h7b_tv_name);
        assertEquals("小美", name.getText().toString());
        // The bitmap is the tile's own size, so the tile is drawn at its laid-out dimensions.
        Bitmap drawn = Bitmap.createBitmap(tile.getWidth(), tile.getHeight(), Bitmap.Config.ARGB_8888);
        drawn.eraseColor(Color.WHITE);
        tile.draw(new Canvas(drawn));
        // Samples two pixels in from the name view's top-left corner, inside its padding, where
        // only the background shows.
        int under = drawn.getPixel(name.getLeft() + 2, name.getTop() + 2);
        // 4.5:1 is the WCAG minimum contrast ratio for normal-size text.
        assertTrue(ColorUtils.calculateContrast(name.getCurrentTextColor(), under) >= 4.5);
    }

    @Test
    public void scrollingDownAppendsTheNextPageOfFollowedUsers() throws Exception {
        // One followed user more than the server's page of 20.
        java.util.List<String> users = new java.util.ArrayList<>();
        // Each call creates a new user, because signIn adds the current nanoTime to the openid.
        for (int i = 0; i < 21; i++) {
            users.add(LiveRooms.signIn("user"));
        }
        LiveRooms.signIn("viewer");
        // Every follow is awaited before the next one, so all 21 are stored before the list loads.
        for (String user : users) {
            AtomicReference<Object> followed = new AtomicReference<>();
            new FollowApi().follow("live", user, callback(followed));
            await(followed);
        }
        RecyclerView list = LiveRooms.show(LiveFollowListFragment.newInstance("follow", "line")).recyclerView.getRecyclerView();
        // The first load stops at one page of 20.
        LiveRooms.awaitItems(list, 20);
        FollowStaggeredAdapter adapter = (FollowStaggeredAdapter) list.getAdapter();
        assertEquals(20, adapter.getCount());

        // Scrolling far past the last tile requests the next page.
        list.scrollBy(0, 100000);
        LiveRooms.awaitItems(list, 21);
        // Page 1 holds the one user page 0 left out.
        java.util.Set<String> shown = new java.util.HashSet<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            shown.add(adapter.getItem(i).anchor);
        }
        // Set equality shows that no followed user is missing. The count of 21 then rules out any
        // user appearing twice.
        assertEquals(new java.util.HashSet<>(users), shown);
        assertEquals(21, adapter.getCount());
    }
}
