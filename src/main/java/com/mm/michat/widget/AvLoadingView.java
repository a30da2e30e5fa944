package com.mm.michat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The spinner over a seat's video while its stream connects. show() waits a moment before it
 * appears, so a fast connection never flashes it; hide() or setPostedShow(false) cancels the wait.
 */
public class AvLoadingView extends FrameLayout {

    private static final long SHOW_DELAY_MS = 500;

    private boolean postedShow;

    private final Runnable delayedShow = new Runnable() {
        @Override
        public void run() {
            postedShow = false;
            setVisibility(VISIBLE);
        }
    };

    public AvLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    public void show() {
        if (!postedShow && getVisibility() != VISIBLE) {
            postedShow = true;
            postDelayed(delayedShow, SHOW_DELAY_MS);
        }
    }

    public void hide() {
        setPostedShow(false);
        setVisibility(GONE);
    }

    /** With false, drops a show that is still waiting. */
    public void setPostedShow(boolean postedShow) {
        if (!postedShow) {
            removeCallbacks(delayedShow);
        }
        this.postedShow = postedShow;
    }
}
