/*
 * Only method signatures, with no behaviour of its own: enable, start, replaceStream,
 * resetPosition and handleMessage may throw ExoPlaybackException, and maybeThrowStreamError passes
 * on an IOException. getMediaClock and getStream are marked nullable, so callers must handle null
 * from both, and handleMessage's message may also be null. The implementing class decides which
 * call order it accepts.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;

import java.io.IOException;

/**
 * A player's renderer of one track type: enabled with a stream of samples, started and stopped,
 * and asked whether it is ready or has ended.
 */
public interface Renderer {

    int getTrackType();

    TrackCapabilities getCapabilities();

    void setIndex(int index);

    @Nullable
    MediaClock getMediaClock();

    int getState();

    void enable(RendererConfiguration configuration, Format[] formats, SampleStream stream, long positionUs,
                boolean joining, boolean mayRenderStartOfStream, long startPositionUs, long offsetUs)
            throws ExoPlaybackException;

    void start() throws ExoPlaybackException;

    void replaceStream(Format[] formats, SampleStream stream, long startPositionUs, long offsetUs)
            throws ExoPlaybackException;

    @Nullable
    SampleStream getStream();

    boolean isSourceReady();

    long getReadingPositionUs();

    void setStreamFinal();

    boolean isStreamEnded();

    void maybeThrowStreamError() throws IOException;

    void resetPosition(long positionUs) throws ExoPlaybackException;

    void setPlaybackSpeed(float currentSpeed, float targetSpeed);

    void handleMessage(int messageType, @Nullable Object message) throws ExoPlaybackException;

    boolean isReady();

    boolean isEnded();

    void stop();

    void disable();

    void reset();
}
