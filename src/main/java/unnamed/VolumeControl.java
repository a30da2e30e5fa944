package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;

/**
 * The playback speed a renderer is told about. A renderer that doesn't depend on the speed keeps
 * playing as it is, so the default changes nothing.
 */
public class VolumeControl {

    public static void setPlaybackSpeed(Renderer renderer, float currentSpeed, float targetSpeed)
            throws ExoPlaybackException {
        Logger.d("VolumeControl", renderer.getTrackType(), currentSpeed, targetSpeed);
    }
}
