package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.videoplayer.view.ShanaiShortVideoView;
import com.mm.michat.videoplayer.view.TrendVideoView;

/**
 * Plays a list's videos as the user scrolls: when the list stops, the first video (the view with
 * playViewId) lying wholly between rangeTop and rangeBottom on screen starts, muted; one scrolled
 * out of the list stops.
 */
public class VideoPlayManager {

    private final int playViewId;
    private final int rangeTop;
    private final int rangeBottom;
    private ShanaiShortVideoView playing;
    private int playingPosition = -1;

    public VideoPlayManager(int playViewId, int rangeTop, int rangeBottom) {
        this.playViewId = playViewId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    public void onScrollStateChanged(RecyclerView list, int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            autoPlay(list);
        }
    }

    /** Stops the playing video once its row is outside first..last. */
    public void onScrolled(RecyclerView list, int first, int last, int visibleCount) {
        if (playing != null && (playingPosition < first || playingPosition > last)) {
            playing.release();
            playing = null;
            playingPosition = -1;
        }
    }

    /** Starts the first video wholly in the range, unless it is the one playing. */
    public void autoPlay(RecyclerView list) {
        int[] location = new int[2];
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View view = row.findViewById(playViewId);
            if (!(view instanceof ShanaiShortVideoView) || view.getVisibility() != View.VISIBLE) {
                continue;
            }
            view.getLocationOnScreen(location);
            if (location[1] < rangeTop || location[1] + view.getHeight() > rangeBottom) {
                continue;
            }
            if (view != playing) {
                if (playing != null) {
                    playing.release();
                }
                playing = (ShanaiShortVideoView) view;
                playingPosition = list.getChildAdapterPosition(row);
                if (playing instanceof TrendVideoView) {
                    ((TrendVideoView) playing).setmNeedMute(true);
                }
                playing.startPlayLogic();
            }
            return;
        }
    }

    public void playVisible(RecyclerView list) {
        autoPlay(list);
    }
}
