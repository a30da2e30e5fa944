/*
 * Tests LiveListFragment created with type "hot" and page 0, shown inside HomeActivity through
 * LiveRooms. The list type decides the layout: "box" gives a two-span grid of LiveHotViewHolder
 * cells, and "line" gives a plain list of LiveListInfoViewHolder rows. The paging test starts 21
 * rooms so that a second page holds one room and a third page is empty.
 */
package com.mm.michat.liveroom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.RecyclerArrayAdapter;
import unnamed.ServerRule;

/** LiveListFragment's rules: its layout by list type, and paging. */
@RunWith(RobolectricTestRunner.class)
public class LiveListFragmentTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void boxIsATwoColumnGridOfCellsAndLineAListOfRows() throws Exception {
        LiveRooms.startRoom("小红娘");
        LiveRooms.signIn("viewer");

        // Each show() builds its own HomeActivity, so the box and line fragments do not share a
        // screen.
        RecyclerView box = LiveRooms.show(LiveListFragment.newInstance("hot", "box", 0)).recyclerView.getRecyclerView();
        LiveRooms.awaitItems(box, 1);
        assertEquals(2, ((GridLayoutManager) box.getLayoutManager()).getSpanCount());
        assertTrue(box.getChildViewHolder(box.getChildAt(0)) instanceof LiveListFragment.LiveHotViewHolder);

        RecyclerView line = LiveRooms.show(LiveListFragment.newInstance("hot", "line", 0)).recyclerView.getRecyclerView();
        LiveRooms.awaitItems(line, 1);
        assertFalse(line.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(line.getChildViewHolder(line.getChildAt(0)) instanceof LiveListFragment.LiveListInfoViewHolder);
        // The expected title starts with the nickname that startRoom saved for the anchor.
        assertEquals("小红娘的相亲房间", ((TextView) line.getChildAt(0).findViewById(R.id.txt_live_title)).getText().toString());
    }

    @Test
    public void scrollingDownLoadsTheNextPageUntilAnEmptyOne() throws Exception {
        // One room more than the server's page of 20.
        for (int i = 0; i < 21; i++) {
            // Each startRoom signs in a new anchor and opens one room.
            LiveRooms.startRoom("主播" + i);
        }
        // The viewer signs in last, so the list loads for the viewer.
        LiveRooms.signIn("viewer");
        RecyclerView list = LiveRooms.show(LiveListFragment.newInstance("hot", "line", 0)).recyclerView.getRecyclerView();
        LiveRooms.awaitItems(list, 20);
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) list.getAdapter();
        assertEquals(20, adapter.getCount());

        // Scrolling far past the end triggers the load of page 1.
        list.scrollBy(0, 100000);
        LiveRooms.awaitItems(list, 21);
        assertEquals(21, adapter.getCount());

        // The next page is empty: paging stops with the "no more" footer.
        list.scrollBy(0, 100000);
        // After an empty page there is no item count to wait for, so the main looper simply runs
        // for a fixed 3 s.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        // The list is laid out again so the footer gets measured and placed.
        LiveRooms.layout(list);
        list.scrollBy(0, 100000);
        // The footer is the last child, and its text sits two view levels down inside it.
        TextView last = (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) list.getChildAt(list.getChildCount() - 1)).getChildAt(0)).getChildAt(0);
        // The empty page added nothing, so the count stays at 21.
        assertEquals(21, adapter.getCount());
        assertEquals("没有更多了", last.getText().toString());
    }
}
