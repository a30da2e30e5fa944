package com.mm.michat.zego.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zego.zegoliveroom.ZegoLiveRoom;

import java.util.Locale;

/**
 * A video seat of the live room: the TextureView a stream is drawn into, with what plays in it
 * (the stream id, whether it is the local published stream or a played one) and, over the video,
 * the stream's quality line and the cover shown while a guest's video is held back.
 * A seat with neither a published nor a played stream is free.
 */
public class ViewLive extends FrameLayout {

    /** Gives the room to share when the seat is shared to QQ. */
    public interface ShareToQQCallback {
        String getRoomId();
    }

    private final TextureView textureView;
    private final TextView qualityView;
    private final TextView coverView;
    private Activity activityHost;
    private ZegoLiveRoom zegoLiveRoom;
    private ShareToQQCallback shareToQQCallback;
    private String streamID;
    private boolean publishView;
    private boolean playView;
    private boolean fullScreenMode;
    private int zegoVideoViewMode;
    /** Seconds a guest's video is held back behind the cover. */
    private int delay_time;
    private int coverSeconds;

    private final Runnable coverTick = new Runnable() {
        @Override
        public void run() {
            coverSeconds--;
            if (coverSeconds > 0) {
                coverView.setText(String.valueOf(coverSeconds));
                postDelayed(this, 1000);
            } else {
                coverView.setVisibility(GONE);
            }
        }
    };

    public ViewLive(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        coverView = new TextView(context);
        coverView.setBackgroundColor(Color.parseColor("#E6333333"));
        coverView.setTextColor(Color.WHITE);
        coverView.setTextSize(24);
        coverView.setGravity(Gravity.CENTER);
        coverView.setVisibility(GONE);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        qualityView = new TextView(context);
        qualityView.setTextColor(Color.WHITE);
        qualityView.setTextSize(9);
        qualityView.setVisibility(GONE);
        addView(qualityView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    public void setActivityHost(Activity activityHost) {
        this.activityHost = activityHost;
    }

    public void setZegoLiveRoom(ZegoLiveRoom zegoLiveRoom) {
        this.zegoLiveRoom = zegoLiveRoom;
    }

    public void setShareToQQCallback(ShareToQQCallback shareToQQCallback) {
        this.shareToQQCallback = shareToQQCallback;
    }

    public TextureView getTextureView() {
        return textureView;
    }

    public void setStreamID(String streamID) {
        this.streamID = streamID;
    }

    public String getStreamID() {
        return streamID;
    }

    public void setPublishView(boolean publishView) {
        this.publishView = publishView;
    }

    public boolean isPublishView() {
        return publishView;
    }

    public void setPlayView(boolean playView) {
        this.playView = playView;
    }

    public boolean isPlayView() {
        return playView;
    }

    /** True while no stream is published or played in this seat. */
    public boolean isFree() {
        return !publishView && !playView;
    }

    /** True while no stream is assigned to this seat. */
    public boolean isEmpty() {
        return TextUtils.isEmpty(streamID);
    }

    /** Whether the frame fills the seat (fullScreen) and the engine's view mode (0 fit, 1 fill). */
    public void setZegoVideoViewMode(boolean fullScreenMode, int zegoVideoViewMode) {
        this.fullScreenMode = fullScreenMode;
        this.zegoVideoViewMode = zegoVideoViewMode;
    }

    public boolean isFullScreenMode() {
        return fullScreenMode;
    }

    public int getZegoVideoViewMode() {
        return zegoVideoViewMode;
    }

    /** True for a seat as wide as its parent, the big video. */
    public boolean isFullSizeVideo() {
        View parent = (View) getParent();
        return parent != null && getWidth() > 0 && getWidth() >= parent.getWidth();
    }

    /** Shows the stream's quality: a grade or delay, frames per second and kbit/s. */
    public void setLiveQuality(int quality, double fps, double bitrate) {
        qualityView.setText(String.format(Locale.US, "%d  %.0ffps  %.0fkb/s", quality, fps, bitrate));
        qualityView.setVisibility(VISIBLE);
    }

    public int getDelay_time() {
        return delay_time;
    }

    /** Covers the video for the given seconds, counting them down on the cover. */
    public void setGauss(int seconds) {
        removeCallbacks(coverTick);
        coverSeconds = seconds;
        delay_time = seconds;
        coverView.setText(String.valueOf(seconds));
        coverView.setVisibility(VISIBLE);
        postDelayed(coverTick, 1000);
    }

    /** Ends the held-back time: the cover and its count go. */
    public void stopDelayTimer() {
        removeCallbacks(coverTick);
        coverView.setVisibility(GONE);
    }

    /** Stops playing this seat's stream and frees the seat. */
    public void stopStream() {
        stopDelayTimer();
        if (zegoLiveRoom != null && !TextUtils.isEmpty(streamID)) {
            zegoLiveRoom.stopPlayingStream(streamID);
        }
        setFree();
    }

    /** Clears what is shown over the video. */
    public void resetView() {
        stopDelayTimer();
        qualityView.setText("");
        qualityView.setVisibility(GONE);
    }

    /** Empties the seat: no stream, not published or played, nothing over the video. */
    public void setFree() {
        streamID = null;
        publishView = false;
        playView = false;
        fullScreenMode = false;
        zegoVideoViewMode = 0;
        resetView();
    }

    /** Takes over what another seat shows, when the streams shift one seat along. */
    public void copyStateFrom(ViewLive other) {
        streamID = other.streamID;
        publishView = other.publishView;
        playView = other.playView;
        fullScreenMode = other.fullScreenMode;
        zegoVideoViewMode = other.zegoVideoViewMode;
        qualityView.setText(other.qualityView.getText());
        qualityView.setVisibility(other.qualityView.getVisibility());
    }

    /** Frees the seat and lets go of the room and the activity, when the room closes. */
    public void release() {
        setFree();
        zegoLiveRoom = null;
        activityHost = null;
        shareToQQCallback = null;
    }
}
