package com.mm.michat.ad_notice.widets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * The ad banner of a list: its pages turn on their own every few seconds while it is playing.
 * The lists stop it when it leaves the screen and start it again when it comes back.
 */
public class NewAdLayout extends FrameLayout {

    private static final long TURN_MS = 3000;

    private boolean playing;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            ViewPager pager = findPager(NewAdLayout.this);
            if (pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getCount());
            }
            if (playing) {
                postDelayed(this, TURN_MS);
            }
        }
    };

    public NewAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlaying(boolean playing) {
        removeCallbacks(turn);
        this.playing = playing;
        if (playing) {
            postDelayed(turn, TURN_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager pager = findPager(group.getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }
}
