package com.mm.michat.zego.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar that moves to a new value over a short animation and reports each
 * step of it, so a number beside the bar can count along.
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {

    /** Told each value the bar passes while it animates. */
    public interface OnAnimProgressListener {
        void onAnimProgress(float progress);
    }

    private OnAnimProgressListener onAnimProgressListener;
    private float currentProgress;

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setOnAnimProgressListener(OnAnimProgressListener onAnimProgressListener) {
        this.onAnimProgressListener = onAnimProgressListener;
    }

    public float getCurrentProgress() {
        return currentProgress;
    }

    /** Animates the bar from where it is to progress. */
    public void setExtendProgress(float progress) {
        ValueAnimator animator = ValueAnimator.ofFloat(currentProgress, progress);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentProgress = (float) animation.getAnimatedValue();
                setProgress((int) currentProgress);
                if (onAnimProgressListener != null) {
                    onAnimProgressListener.onAnimProgress(currentProgress);
                }
            }
        });
        animator.start();
    }
}
