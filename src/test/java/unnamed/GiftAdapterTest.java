/*
 * Tests GiftAdapter's paging and its knapsack countdown. The page-index argument picks a ten-gift
 * slice of the shared list, and a knapsack gift with a validity shows a mm:ss countdown that calls
 * the listener once it runs out. The countdown tests lay the cells out in a real grid and advance
 * the main looper's clock one second at a time, reading the rb_time text and the listener's
 * records. The last test rebinds a counting cell to a gift with a due date, and the old countdown
 * must then neither change that cell's text nor report a finish.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

/** The gift panel's pages: each page shows its slice of the list; knapsack gifts count down and leave. */
@RunWith(RobolectricTestRunner.class)
public class GiftAdapterTest {

    /**
     * Gives each gift an id and name from its index, and sets neither validity nor due date, so a
     * gift counts down only where a test sets one.
     */
    private static List<GiftsListsInfo.GiftBean> gifts(int count) {
        List<GiftsListsInfo.GiftBean> gifts = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            GiftsListsInfo.GiftBean gift = new GiftsListsInfo.GiftBean();
            gift.id = String.valueOf(i);
            gift.name = "gift" + i;
            gift.price = "10";
            gift.num = "1";
            gifts.add(gift);
        }
        return gifts;
    }

    @Test
    public void eachPageShowsItsSliceOfTheList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With 23 gifts at ten a page, page 1 holds indices 10–19 and page 2 holds only 20–22,
        // hence counts of 10 and 3.
        List<GiftsListsInfo.GiftBean> gifts = gifts(23);
        GiftAdapter middle = new GiftAdapter(activity, 1, R.layout.h7b_item_gift, gifts, "礼物", "礼物", null);
        GiftAdapter last = new GiftAdapter(activity, 2, R.layout.h7b_item_gift, gifts, "礼物", "礼物", null);
        assertEquals(10, middle.getItemCount());
        assertEquals("gift10", middle.getItem(0).name);
        assertEquals(3, last.getItemCount());
        assertEquals("gift22", last.getItem(2).name);
    }

    @Test
    public void knapsackGiftCountsDownAndLeaves() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<GiftsListsInfo.GiftBean> gifts = gifts(2);
        // Only the second gift gets a two-second validity, so the first cell must show no timer.
        gifts.get(1).validity = 2;
        List<String> finished = new ArrayList<>();
        GiftAdapter adapter = new GiftAdapter(activity, 0, R.layout.h7b_item_gift, gifts, "背包", "背包",
                (id, position) -> finished.add(id + "@" + position));
        RecyclerView grid = laidOutGrid(activity, adapter);
        TextView time = grid.getChildAt(1).findViewById(R.id.rb_time);
        assertEquals("00:02后过期", time.getText().toString());
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.rb_time).getVisibility());
        // Each call moves the looper clock one second and runs what is then due, which is one
        // countdown tick.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("00:01后过期", time.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("00:00后过期", time.getText().toString());
        // Reaching 00:00 does not finish the gift yet; the next tick reports gift "1" at position
        // 1, once.
        assertEquals("[]", finished.toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("[1@1]", finished.toString());
    }

    @Test
    public void aCellRefilledWithADueDateGiftStopsTheOldCountdown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<GiftsListsInfo.GiftBean> gifts = gifts(1);
        gifts.get(0).validity = 2;
        List<String> finished = new ArrayList<>();
        GiftAdapter adapter = new GiftAdapter(activity, 0, R.layout.h7b_item_gift, gifts, "背包", "背包",
                (id, position) -> finished.add(id + "@" + position));
        RecyclerView grid = laidOutGrid(activity, adapter);
        TextView time = grid.getChildAt(0).findViewById(R.id.rb_time);
        assertEquals("00:02后过期", time.getText().toString());

        // The same cell now holds a gift with a due date.
        GiftsListsInfo.GiftBean dated = gifts(1).get(0);
        dated.dueDate = "2030-01-01";
        gifts.set(0, dated);
        // Rebinding after a layout pass reuses the same cell, which the next assertion checks
        // through the identical TextView.
        adapter.notifyDataSetChanged();
        grid.layout(0, 0, 1080, 1920);
        assertEquals(time, grid.getChildAt(0).findViewById(R.id.rb_time));
        // Four seconds is past the old two-second validity, so a countdown still bound to this
        // view would have rewritten its text and reported a finish by now.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals("2030-01-01", time.getText().toString());
        assertEquals("[]", finished.toString());
    }

    /** A five-column grid of the adapter's cells, laid out on a 1080x1920 screen. */
    private static RecyclerView laidOutGrid(Activity activity, GiftAdapter adapter) {
        RecyclerView grid = new RecyclerView(activity);
        // Five columns, so with one or two gifts each child index equals its adapter position.
        grid.setLayoutManager(new GridLayoutManager(activity, 5));
        grid.setAdapter(adapter);
        activity.setContentView(grid);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }
}
