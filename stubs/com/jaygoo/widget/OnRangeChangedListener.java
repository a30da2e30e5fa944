package com.jaygoo.widget;

/**
 * Replacement for the range seek bar's listener (Jay-Goo's RangeSeekBar is not on Maven Central).
 */
public interface OnRangeChangedListener {

    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
