/*
 * Drives VideoPlayer2 against the server that ServerRule provides. Each test uploads a video
 * through ShortVideoListFragmentTest.upload and asks Navigator.playVideo to open it, then builds
 * the player from the intent that call queued on the application. The player's VideoView is read
 * through its Robolectric shadow, which plays nothing, so the test fakes the platform player's
 * failure by calling the registered error listener by hand. The local copy's path is
 * FileUtil.videoDir plus the URL's last path segment. Both tests compare the copy's bytes with a
 * fresh read of the URL, then delete the copy so the next test starts with none.
 */
package com.mm.michat.common.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Trends.waitFor;

import android.view.View;

import com.mm.michat.collect.fragment.ShortVideoListFragmentTest;
import com.mm.michat.utils.FileUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import unnamed.Navigator;
import unnamed.ServerRule;

/** A trend's web video: played from the device's copy, downloaded from the server the first time. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayer2Test {

    /**
     * JUnit applies this rule around each test; the uploads and downloads below go to the server
     * it serves.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void downloadsAVideoItHasNotGotThenPlaysIt() throws Exception {
        String url = ShortVideoListFragmentTest.upload();
        Navigator.playVideo(RuntimeEnvironment.getApplication(), url, "");
        // setup() takes the activity through create, start and resume, so the player has already
        // chosen its source before the first assertion.
        VideoPlayer2 player = Robolectric.buildActivity(VideoPlayer2.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // For a URL ending in /a.mp4 the copy is videoDir + "a.mp4"; lastIndexOf("/") + 1 keeps
        // only the file name.
        File copy = new File(FileUtil.videoDir + url.substring(url.lastIndexOf("/") + 1));
        ShadowVideoView video = shadowOf(player.mVideoView);
        // The player points its view at the copy's path even though no copy exists yet, rather
        // than at the URL.
        assertEquals(copy.getPath(), video.getVideoURIString());

        // The platform player fails on the missing copy: the player downloads it and plays that.
        video.getOnErrorListener().onError(null, 1, 0);
        // The download is not done when onError returns, so the test polls until the view is given
        // the copy's path before comparing bytes.
        waitFor(() -> copy.getPath().equals(video.getVideoPath()));
        try (InputStream in = new URL(url).openStream()) {
            // The copy must match the server's bytes exactly, not merely exist.
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
        // Only after the prepared callback must the cover be hidden and playback started, which
        // the next two asserts check.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, player.coverImage.getVisibility());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // delete() returning true also proves the copy was written at the expected path.
        assertTrue(copy.delete());
    }

    @Test
    public void downloadsAgainWhenItsCopyWillNotPlay() throws Exception {
        // Here a copy exists before playing is requested, so the player finds a file and still
        // fails on it.
        String url = ShortVideoListFragmentTest.upload();
        File copy = new File(FileUtil.videoDir + url.substring(url.lastIndexOf("/") + 1));
        copy.getParentFile().mkdirs();
        // Three arbitrary bytes where the copy belongs: a file is present but cannot play.
        Files.write(copy.toPath(), new byte[] {1, 2, 3});
        Navigator.playVideo(RuntimeEnvironment.getApplication(), url, "");
        VideoPlayer2 player = Robolectric.buildActivity(VideoPlayer2.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ShadowVideoView video = shadowOf(player.mVideoView);

        // The platform player fails on the broken copy: the player downloads the video over it.
        video.getOnErrorListener().onError(null, 1, 0);
        // Same wait as for a missing copy; the player must replace the existing file, not keep the
        // three bytes.
        waitFor(() -> copy.getPath().equals(video.getVideoPath()));
        try (InputStream in = new URL(url).openStream()) {
            // Equal arrays prove the download overwrote the file rather than adding to the three
            // bytes.
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
        assertTrue(copy.delete());
    }
}
