/*
 * A base renderer that enforces a disabled, enabled, started lifecycle and forwards each
 * transition to an overridable on* hook that does nothing by default. The final lifecycle methods
 * first check the current state with Assertions, then update state, stream and streamEnded, and
 * only then call the hook. Subclasses therefore change behaviour only through the hooks and the
 * non-final queries. By default the renderer reports itself ready and ended, has no media clock,
 * and serves as its own TrackCapabilities.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.util.Assertions;

import java.io.IOException;

public abstract class TrackRenderer implements Renderer, TrackCapabilities {

    private int index;
    private RendererConfiguration configuration;
    @Nullable private SampleStream stream;
    /**
     * Set by setStreamFinal and cleared only by resetPosition and disable; while it is set,
     * replaceStream fails its state check.
     */
    private boolean streamEnded;
    // 0 = disabled, 1 = enabled, 2 = started
    private int state;

    /**
     * Legal only from the enabled state, so a started renderer must be stopped first. The
     * configuration is not cleared here, so getConfiguration still returns it afterwards.
     */
    @Override
    public final void disable() {
        Assertions.checkState(state == 1);
        state = 0;
        stream = null;
        streamEnded = false;
        onDisabled();
    }

    @Override
    public final int getState() {
        return state;
    }

    @Override
    public final void resetPosition(long positionUs) throws ExoPlaybackException {
        // Clearing the flag allows replaceStream again after setStreamFinal; the hook always
        // receives joining as false from this path.
        streamEnded = false;
        onPositionReset(positionUs, false);
    }

    @Override
    public final void setStreamFinal() {
        streamEnded = true;
    }

    @Override
    @Nullable
    public final SampleStream getStream() {
        return stream;
    }

    /**
     * Returns the configuration set when the renderer was most recently enabled.
     * Will be null if the renderer has never been enabled.
     */
    @Nullable
    public final RendererConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * Returns the index of the renderer within the player.
     */
    public final int getIndex() {
        return index;
    }

    @Override
    public final void setIndex(int index) {
        this.index = index;
    }

    @Override
    public final boolean isStreamEnded() {
        return streamEnded;
    }

    @Override
    public int supportsFormat(Format format) throws ExoPlaybackException {
        return FormatSupport.create(0);
    }

    @Override
    public final TrackCapabilities getCapabilities() {
        // The renderer implements TrackCapabilities itself, so callers get this same instance
        // back.
        return this;
    }

    @Override
    public final int getTrackType() {
        return -2;
    }

    @Override
    public int getAdaptiveSupport() throws ExoPlaybackException {
        return 0;
    }

    @Override
    public void setPlaybackSpeed(float currentSpeed, float targetSpeed) {
        // VolumeControl may throw any Throwable, checked or not. It is rethrown unchanged through
        // sneakyThrow even though this method declares no checked exception.
        try {
            VolumeControl.setPlaybackSpeed(this, currentSpeed, targetSpeed);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void handleMessage(int messageType, @Nullable Object message) throws ExoPlaybackException {
    }

    @Override
    public final void reset() {
        // Requires the disabled state, so it is valid only before the first enable or after
        // disable.
        Assertions.checkState(state == 0);
        onReset();
    }

    @Override
    public final void replaceStream(Format[] formats, SampleStream stream, long startPositionUs,
                                    long offsetUs) throws ExoPlaybackException {
        // On enable this check passes, because streamEnded starts false and disable clears it.
        Assertions.checkState(!streamEnded);
        this.stream = stream;
        onStreamChanged(offsetUs);
    }

    @Override
    public final void start() throws ExoPlaybackException {
        Assertions.checkState(state == 1);
        state = 2;
        onStart();
    }

    @Override
    public final void stop() {
        Assertions.checkState(state == 2);
        state = 1;
        onStop();
    }

    @Override
    public final void enable(RendererConfiguration configuration, Format[] formats, SampleStream stream,
                             long positionUs, boolean joining, boolean mayRenderStartOfStream, long startPositionUs, long offsetUs)
            throws ExoPlaybackException {
        // A second enable without a disable in between fails here. Order matters: the
        // configuration is stored and onEnabled runs before the stream is installed, and
        // onPositionReset runs last so that it sees the new stream.
        Assertions.checkState(state == 0);
        this.configuration = configuration;
        state = 1;
        onEnabled(joining);
        replaceStream(formats, stream, startPositionUs, offsetUs);
        onPositionReset(positionUs, joining);
    }

    @Override
    public boolean isEnded() {
        return true;
    }

    @Override
    public final boolean isSourceReady() {
        return true;
    }

    @Override
    public long getReadingPositionUs() {
        // Returned unconditionally unless a subclass overrides it.
        return Long.MIN_VALUE;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    @Nullable
    public MediaClock getMediaClock() {
        // Null means the renderer supplies no clock of its own.
        return null;
    }

    @Override
    public final void maybeThrowStreamError() throws IOException {
    }

    /**
     * Called when the renderer is enabled.
     */
    public void onEnabled(boolean joining) throws ExoPlaybackException {
        // Do nothing.
    }

    /**
     * Called when the position is reset.
     */
    public void onPositionReset(long positionUs, boolean joining) throws ExoPlaybackException {
        // Do nothing.
    }

    /**
     * Called when the stream is replaced.
     */
    public void onStreamChanged(long offsetUs) throws ExoPlaybackException {
        // Do nothing.
    }

    /**
     * See {@link Renderer#reset()}.
     */
    public void onReset() {
        // Do nothing.
    }

    /**
     * See {@link Renderer#start()}.
     */
    public void onStart() throws ExoPlaybackException {
        // Do nothing.
    }

    /**
     * See {@link Renderer#stop()}.
     */
    public void onStop() {
        // Do nothing.
    }

    /**
     * See {@link Renderer#disable()}.
     */
    public void onDisabled() {
        // Do nothing.
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is unchecked at runtime, so the original throwable
        // propagates as is. The RuntimeException return type only lets callers write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }

}
