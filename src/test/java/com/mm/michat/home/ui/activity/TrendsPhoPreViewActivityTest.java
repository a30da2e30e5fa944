/*
 * Publishes a trend with two photos through `BlindDateHttpApi.publishMarriage` and opens its
 * detail page. It then taps the second cell of the header's photo grid and builds the preview
 * activity from the intent that tap started. The test checks that the preview starts at the tapped
 * photo, that it pages over both photos, that it returns to the first, and that the intent's photo
 * URLs point at 127.0.0.1. `images` gathers the `ImageView`s of a view tree depth first, which is
 * how the grid's cells are found.
 */
package com.mm.michat.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;
import static unnamed.Trends.signInAnew;
import static unnamed.Trends.text;
import static unnamed.Trends.waitFor;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mm.michat.R;
import com.mm.michat.collect.bean.AddMarriageBean;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.model.TrendsModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.BlindDateHttpApi;
import unnamed.ServerRule;

/** Browsing a trend's photos from its page. */
@RunWith(RobolectricTestRunner.class)
public class TrendsPhoPreViewActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aTappedPhotoOpensThePhotosAtItAndPagesThroughThem() throws Exception {
        // `LinkedHashMap` keeps a.jpg before b.jpg, so the photos are handed over in insertion
        // order.
        Map<String, File> photos = new LinkedHashMap<>();
        for (String name : new String[] {"a.jpg", "b.jpg"}) {
            File photo = File.createTempFile("photo", ".jpg");
            Files.write(photo.toPath(), new byte[] {1, 2, 3});
            photos.put(name, photo);
        }
        PersonalInfo info = new PersonalInfo();
        info.introduce = "两张照片";
        AtomicReference<Object> published = new AtomicReference<>();
        BlindDateHttpApi.getInstance().publishMarriage(info, photos, callback(published));
        // The returned trend id is turned into a string, because the page helpers take string ids.
        String trendId = String.valueOf(((AddMarriageBean) await(published)).getData().getTrendid());
        signInAnew();
        TrendDetailActivity detail = TrendDetailActivityTest.open(trendId);
        waitFor(() -> text(detail.recycler_view).contains("两张照片"));

        List<ImageView> cells = new ArrayList<>();
        // Index 1 is the second photo, provided the grid holds one `ImageView` per photo in order.
        images(detail.recycler_view.getRecyclerView().getChildAt(0).findViewById(R.id.nine), cells);
        cells.get(1).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        TrendsPhoPreViewActivity preview = Robolectric.buildActivity(TrendsPhoPreViewActivity.class, intent).setup().get();
        // The counter shows the 1-based position over the total: tapping the second of two photos
        // gives "2/2".
        assertEquals("2/2", preview.tvPager.getText().toString());
        assertEquals(2, preview.pager.getAdapter().getCount());
        // The intent's photo list is read back unchecked, as the `Serializable` extra carries no
        // element type.
        List<TrendsModel.PicturesBean> shown = (List<TrendsModel.PicturesBean>) intent.getSerializableExtra(TrendsPhoPreViewActivity.KEY_TRENDSPHOTO_INFO);
        assertTrue(shown.get(0).url.startsWith("http://127.0.0.1"));

        // Moving the pager back to page 0 is expected to update the counter to "1/2".
        preview.pager.setCurrentItem(0);
        assertEquals("1/2", preview.tvPager.getText().toString());
    }

    static void images(View view, List<ImageView> found) {
        if (view instanceof ImageView) {
            found.add((ImageView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                images(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
