package com.mm.michat.chat.ui.emoticons;

import static org.junit.Assert.assertNotEquals;

import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ScreenDriver;

/** The gift panel: its categories as tabs over pages of gifts. */
@RunWith(RobolectricTestRunner.class)
public class SendGiftsViewPager2Test {

    @Test
    public void afterASecondBindTheKnapsackTabsCountdownKeepsTicking() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SendGiftsViewPager2 panel = new SendGiftsViewPager2(activity, (AttributeSet) null);
        activity.setContentView(panel);
        // The list from the cache, then the fresh one (as the chat binds them).
        panel.initData(gifts(), "2", "message", "message_new");
        panel.bindData(gifts(), "2", "message", false, "message_new");
        ShadowLooper.idleMainLooper();
        ScreenDriver.find(panel, "背包").performClick();
        ShadowLooper.idleMainLooper();
        // The rose's time left, as the knapsack tab shows it, goes on counting down.
        TextView time = (TextView) find(panel, R.id.rb_time);
        String shown = time.getText().toString();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNotEquals(shown, time.getText().toString());
    }

    /** Gifts in two categories; the knapsack's rose has 100 s left. */
    private static GiftsListsInfo gifts() {
        GiftsListsInfo info = new GiftsListsInfo();
        info.money = "100";
        info.allgifts = new LinkedHashMap<>();
        info.allgifts.put("礼物", gift("棒棒糖", 0));
        info.allgifts.put("背包", gift("玫瑰", 100));
        return info;
    }

    private static List<GiftsListsInfo.GiftBean> gift(String name, long validity) {
        GiftsListsInfo.GiftBean gift = new GiftsListsInfo.GiftBean();
        gift.id = "1";
        gift.name = name;
        gift.price = "10";
        gift.num = "1";
        gift.validity = validity;
        List<GiftsListsInfo.GiftBean> gifts = new ArrayList<>();
        gifts.add(gift);
        return gifts;
    }

    /** The shown view with the id under view, or null. */
    private static View find(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
