/*
 * Plays one VideoFragment page over a bare AppCompatActivity. The test builds a TrendsModel whose
 * single picture carries a video url and a cover url. It feeds player events straight into
 * onPlayEvent, then reads the fragment's fields: playing, pausedByUser, recordPreview, cover,
 * mProgressTime and mSeekBar.
 */
package com.mm.michat.home.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mm.michat.personal.model.TrendsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** One page of the video feed: plays its trend's video through the player and follows its events. */
@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {

    @Test
    public void playsPausesOnATapShowsProgressAndStartsAgainAtTheEnd() {
        // The page reads its video and cover from the first entry of pictures.
        TrendsModel trend = new TrendsModel();
        trend.pictures = new ArrayList<>();
        TrendsModel.PicturesBean video = new TrendsModel.PicturesBean();
        video.url = "http://127.0.0.1/files/v.mp4";
        video.converurl = "http://127.0.0.1/files/c.jpg";
        trend.pictures.add(video);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VideoFragment page = VideoFragment.newInstance(trend, 0);
        // commitNow runs the fragment through creation synchronously, so playback has already
        // started when the asserts run.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The preview is hidden while playing.
        assertTrue(page.playing);
        assertEquals(View.GONE, page.recordPreview.getVisibility());

        // A tap on the preview pauses playback, marks the pause as the user's and shows the
        // preview again.
        page.recordPreview.performClick();
        assertTrue(page.pausedByUser);
        assertEquals(View.VISIBLE, page.recordPreview.getVisibility());

        Bundle progress = new Bundle();
        // Progress and duration are given in seconds.
        progress.putInt("EVT_PLAY_PROGRESS", 65);
        progress.putInt("EVT_PLAY_DURATION", 125);
        page.onPlayEvent(2005, progress);
        // The time is written as mm:ss; 65 s gives 01:05 and 125 s gives 02:05.
        assertEquals("01:05/02:05", page.mProgressTime.getText().toString());
        // Once progress arrives, the cover is hidden.
        assertEquals(View.GONE, page.cover.getVisibility());

        // This event carries an empty bundle, and the page starts again from zero.
        page.onPlayEvent(2006, new Bundle());
        // The seek bar, put back to 0, writes the time with the duration it keeps.
        assertEquals("00:00/02:05", page.mProgressTime.getText().toString());
        assertEquals(0, page.mSeekBar.getProgress());
        assertTrue(page.playing);
        // The cover shows again on the restart.
        assertFalse(page.cover.getVisibility() == View.GONE);
    }
}
