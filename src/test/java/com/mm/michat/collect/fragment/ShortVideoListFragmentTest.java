/*
 * Uploads a video as one user, signs in a new viewer, and opens the short-video page, index 3, of
 * the trends hall. The test checks that the grid has two columns, that a tap starts VideoPlayer3
 * with the video's URL, and that the player's VideoView gets that path. It then posts follow and
 * praise events on the default EventBus and expects the fragment's videoList and the shown praise
 * count to change. upload waits for either success or failure of the upload, then reads the user's
 * video list back to return the stored URL.
 */
package com.mm.michat.collect.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ServerRule.await;
import static unnamed.Trends.signInAnew;
import static unnamed.Trends.text;
import static unnamed.Trends.waitFor;

import android.content.Intent;
import android.widget.VideoView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.common.activity.VideoPlayer3;
import com.mm.michat.home.ui.fragment.HallFragment;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.UpCoverBean;
import com.mm.michat.shortvideo.entity.ShortVideoModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.FollowEvents;
import unnamed.HomeApi;
import unnamed.ServerRule;
import unnamed.Trends;
import unnamed.UploadProgressCallback;
import unnamed.VideoPraiseEvents;
import unnamed.VideoUploader;

/** The short-video tab of the trends hall: a two-column grid of the server's videos. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoListFragmentTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void showsUploadedVideosInTwoColumnsAndPlaysATappedOne() throws Exception {
        String video = upload();
        // The uploader is replaced by a fresh viewer, so follow and praise flags start from that
        // viewer's side.
        signInAnew();
        ShortVideoListFragment videos = openShortVideos();
        RecyclerView grid = videos.recyclerView.getRecyclerView();
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(videos.getActivity()).getNextStartedActivity();
        assertEquals(VideoPlayer3.class.getName(), play.getComponent().getClassName());
        assertEquals(video, play.getStringExtra("url"));
        // The player is built from the same intent that was started, so it receives the same url
        // extra.
        VideoPlayer3 player = Robolectric.buildActivity(VideoPlayer3.class, play).setup().get();
        VideoView view = (VideoView) player.mVideoView.getChildAt(0);
        assertEquals(video, shadowOf(view).getVideoPath());
    }

    @Test
    public void followAndPraiseEventsKeepTheGridInStep() throws Exception {
        upload();
        // The author's id is read before signInAnew replaces the session.
        String author = UserSession.getInstance().getUserid();
        signInAnew();
        ShortVideoListFragment videos = openShortVideos();
        assertEquals("N", videos.videoList.get(0).isfollow);

        // The assertion right after post expects the list item to have changed by the time post
        // returns.
        EventBus.getDefault().post(new FollowEvents.FollowChangedEvent(author, true));
        assertEquals("Y", videos.videoList.get(0).isfollow);
        ShortVideoModel praised = new ShortVideoModel();
        praised.userid = author;
        praised.videoid = videos.videoList.get(0).videoid;
        // The event is matched to the row by videoid; 7 is the praise count the grid must then
        // display.
        praised.praise = 7;
        EventBus.getDefault().post(new VideoPraiseEvents.PraiseChangedEvent(praised, true));
        assertEquals("Y", videos.videoList.get(0).isUp);
        // The grid's text starts with the count followed by a newline; waitFor polls because the
        // displayed count may update later than the model.
        waitFor(() -> text(videos.recyclerView).startsWith("7\n"));
    }

    /** Uploads a video with its cover as the signed-in user, as the personal page does, and gives its address. */
    public static String upload() throws Exception {
        // The file contents are a few arbitrary bytes; the upload only needs non-empty files.
        File video = File.createTempFile("video", ".mp4");
        Files.write(video.toPath(), new byte[] {0, 0, 0, 24});
        File cover = File.createTempFile("cover", ".jpg");
        Files.write(cover.toPath(), new byte[] {1, 2});
        AtomicReference<Object> uploaded = new AtomicReference<>();
        // Success stores the bean and failure stores the message in the same reference, so await
        // returns either way, and the instanceof check tells the two apart.
        new VideoUploader().upload("mine_info", "video", video, cover, new UploadProgressCallback<UpCoverBean>() {
            @Override
            public void onProgress(float speed, long size, long total) {
            }

            @Override
            public void onSuccess(UpCoverBean data) {
                uploaded.set(data);
            }

            @Override
            public void onFail(int code, String message) {
                uploaded.set(message);
            }
        });
        assertTrue(await(uploaded) instanceof UpCoverBean);
        AtomicReference<Object> videos = new AtomicReference<>();
        // Asks for the uploader's "all" list, page 0; the only uploaded video is its first entry.
        new HomeApi().getUserVideoList(UserSession.getInstance().getUserid(), "all", 0, ServerRule.callback(videos));
        return ((List<ShortVideoModel>) await(videos)).get(0).videourl;
    }

    static ShortVideoListFragment openShortVideos() throws InterruptedException {
        HallFragment hall = Trends.openTrendsTab();
        hall.viewPager.setCurrentItem(3);
        // hall.fragments is indexed like the pager's pages, so entry 3 is the page just selected.
        ShortVideoListFragment videos = (ShortVideoListFragment) hall.fragments.get(3);
        // Waits until the fragment's list exists and its first row is bound, which needs the
        // server answer.
        waitFor(() -> videos.recyclerView != null && videos.recyclerView.getRecyclerView().findViewHolderForAdapterPosition(0) != null);
        return videos;
    }
}
