package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for DanmakuFlameMaster's bullet-comment view (not on Maven Central): a View that keeps
 * the play state its callers ask about. It is prepared only once comments are loaded into it,
 * and nothing here loads any, so it stays unprepared and draws nothing.
 */
public class DanmakuView extends View {

    private boolean prepared;
    private boolean paused;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /** Removes the comments on screen. */
    public void clearDanmakusOnScreen() {
        invalidate();
    }

    /** Stops playing and drops all comments. */
    public void release() {
        prepared = false;
        paused = false;
    }
}
