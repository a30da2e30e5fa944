package com.mm.michat.videoplayer.view;

import android.content.Context;
import android.util.AttributeSet;

/** The video of a trend in a list: a short-video player that knows which trend and row it plays for. */
public class TrendVideoView extends ShanaiShortVideoView {

    private String playTag;
    private int playPosition;

    public TrendVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the video; cachePath is where the platform player may keep it. */
    public void setUpVideo(String url, boolean cacheWithPlay, String cachePath, String title) {
        setUp(url, cacheWithPlay, title);
    }

    /** The id of the trend the video belongs to. */
    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    /** The list row the video is shown in. */
    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /** With true the video plays without sound (lists autoplay muted). */
    public void setmNeedMute(boolean needMute) {
        setMute(needMute);
    }
}
