/*
 * Ties the playing bars to being on screen: they start when attached while visible, or made
 * visible while attached, and stop on any other visibility change.
 */
package com.mm.michat.collect.widget.musicmove;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The playing bars, running on their own whenever the view is on screen. */
public class SLoadingIndicatorView extends VoisePlayingIcon {

    public SLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            start();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE && isAttachedToWindow()) {
            start();
        } else {
            // INVISIBLE and GONE both stop the bars, as does any change that arrives while
            // detached.
            stop();
        }
    }
}
