package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;

/**
 * What a renderer can play: its track type, how well it supports a format, and whether it can
 * switch between formats.
 */
public interface TrackCapabilities {

    int getTrackType();

    int supportsFormat(Format format) throws ExoPlaybackException;

    int getAdaptiveSupport() throws ExoPlaybackException;
}
