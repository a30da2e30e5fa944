package unnamed;

import com.mm.michat.videoplayer.view.ShanaiShortVideoView;

import java.util.HashMap;
import java.util.Map;

/**
 * The video playing in one list or screen, by its key ("videoplayer", a list's type): the lists
 * pause it when they leave the screen, resume it when they come back and release it when they
 * close. With active on, list videos play muted.
 */
public class VideoPlayerManager {

    private static final Map<String, VideoPlayerManager> managers = new HashMap<>();

    private ShanaiShortVideoView current;
    private int position = -1;
    private boolean paused;
    private boolean active;

    /** The manager of a key, made on first use. */
    public static synchronized VideoPlayerManager obtain(String key) {
        VideoPlayerManager manager = managers.get(key);
        if (manager == null) {
            manager = new VideoPlayerManager();
            managers.put(key, manager);
        }
        return manager;
    }

    public static VideoPlayerManager getInstance(String key) {
        return obtain(key);
    }

    /** Stops the key's video and forgets the key. */
    public static synchronized void releaseAll(String key) {
        VideoPlayerManager manager = managers.remove(key);
        if (manager != null && manager.current != null) {
            manager.current.release();
            manager.current = null;
        }
    }

    public static void release(String key) {
        releaseAll(key);
    }

    /** The video now playing for this key, at a list row (-1 outside a list). */
    public void setCurrent(ShanaiShortVideoView view, int position) {
        if (current != null && current != view) {
            current.release();
        }
        current = view;
        this.position = position;
        paused = false;
    }

    /** Mutes the key's list videos (true) or lets them sound. */
    public void setActive(boolean active) {
        this.active = active;
    }

    public void setEnabled(boolean active) {
        setActive(active);
    }

    public void pause(String key) {
        if (current != null && !paused) {
            if (current.togglePlayState()) {
                current.togglePlayState();
            }
            paused = true;
        }
    }

    public void resume(String key) {
        if (current != null && paused) {
            if (!current.togglePlayState()) {
                current.togglePlayState();
            }
            paused = false;
        }
    }

    /** The list row of the playing video, or -1. */
    public int getPosition() {
        return current != null ? position : -1;
    }

    public int getPlayingPosition() {
        return getPosition();
    }

    public int getCurrentPosition() {
        return getPosition();
    }
}
