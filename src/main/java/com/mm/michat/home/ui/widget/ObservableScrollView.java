package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that reports each scroll to a listener, with whether a finger is on the screen
 * (a drag) or not (a fling or a scroll made in code).
 */
public class ObservableScrollView extends ScrollView {

    /** Told the new scroll offsets and whether the user is dragging. */
    public interface OnScrollListener {
        void onScroll(int x, int y, boolean byUser);
    }

    private OnScrollListener onScrollListener;
    private boolean touching;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /** Keeps the content at least this tall, so the part above the pager can always scroll away. */
    public void setMarkHeight(int markHeight) {
        if (getChildCount() > 0 && getChildAt(0).getMinimumHeight() != markHeight) {
            getChildAt(0).setMinimumHeight(markHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        touching = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(l, t, touching);
        }
    }
}
