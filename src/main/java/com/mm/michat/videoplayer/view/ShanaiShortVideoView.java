package com.mm.michat.videoplayer.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * A short-video player: a video over which the cover picture shows until the video runs. It can
 * loop, and a tap can pause and resume it (togglePlayState).
 */
public class ShanaiShortVideoView extends FrameLayout {

    private final VideoView videoView;
    private final FrameLayout thumbContainer;
    private String url;
    private String key;
    private boolean looping;
    private boolean mute;

    public ShanaiShortVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(looping);
                if (mute) {
                    mp.setVolume(0f, 0f);
                }
                thumbContainer.setVisibility(GONE);
            }
        });
    }

    /** Sets the video to play; cacheWithPlay and title are kept by the platform player's own cache and title. */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
    }

    /** The cover shown until the video plays. */
    public void setThumbImageView(View thumb) {
        thumbContainer.removeAllViews();
        thumbContainer.addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumbContainer.setVisibility(VISIBLE);
    }

    /** The player group this view plays in. */
    public void setKey(String key) {
        this.key = key;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    void setMute(boolean mute) {
        this.mute = mute;
    }

    public void startPlayLogic() {
        if (url != null) {
            videoView.setVideoPath(url);
            videoView.start();
        }
    }

    /** Pauses a running video or resumes a paused one; true when it plays afterwards. */
    public boolean togglePlayState() {
        if (videoView.isPlaying()) {
            videoView.pause();
            return false;
        }
        videoView.start();
        return true;
    }

    public void release() {
        videoView.stopPlayback();
        thumbContainer.setVisibility(VISIBLE);
    }
}
