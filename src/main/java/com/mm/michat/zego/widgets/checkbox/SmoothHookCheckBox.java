/*
 * Draws a circular check control whose look is driven by a single fraction from 0 to 1.
 * setChecked() stores the state and either jumps fraction to its target or animates it there over
 * 300 ms, invalidating on each step. onDraw() always paints the grey ring. While fraction is above
 * 0, it also paints a pink disc scaled by fraction and the first fraction of the hook's length in
 * white. There is no touch handling here, so the state changes only through setChecked().
 */
package com.mm.michat.zego.widgets.checkbox;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round check box: a grey ring when unchecked, a filled circle with a white hook when checked.
 * With animation the circle fills and the hook is drawn stroke by stroke.
 */
public class SmoothHookCheckBox extends View {

    private static final int CHECKED_COLOR = Color.parseColor("#FF5A8C");
    private static final int UNCHECKED_COLOR = Color.parseColor("#cccccc");

    private boolean checked;
    /** How far the checked look is drawn, 0 to 1. */
    private float fraction;
    private ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path hook = new Path();
    private final Path hookPart = new Path();

    public SmoothHookCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Round caps soften the hook's ends and joint, and also apply to the ring.
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked, boolean animate) {
        this.checked = checked;
        // A running animation is cancelled so two animators never write fraction at once.
        if (animator != null) {
            animator.cancel();
        }
        float target = checked ? 1f : 0f;
        if (animate) {
            // Starting from the current fraction rather than 0 or 1 lets a reversal mid-animation
            // continue from what is already drawn.
            animator = ValueAnimator.ofFloat(fraction, target);
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    fraction = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            fraction = target;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // For a 48px view: the stroke is 4px and the ring radius 20px, so the ring stays inside
        // the bounds; the filled disc grows to 24px and covers it.
        float stroke = size / 12;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(UNCHECKED_COLOR);
        canvas.drawCircle(cx, cy, size / 2 - stroke, paint);
        // At rest while unchecked, only the ring is drawn.
        if (fraction <= 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(CHECKED_COLOR);
        canvas.drawCircle(cx, cy, (size / 2) * fraction, paint);
        hook.reset();
        // The hook runs from left of centre down to its lowest point, then up to the right; all
        // offsets are fractions of size, so it scales with the view.
        hook.moveTo(cx - size * 0.25f, cy);
        hook.lineTo(cx - size * 0.05f, cy + size * 0.2f);
        hook.lineTo(cx + size * 0.27f, cy - size * 0.17f);
        PathMeasure measure = new PathMeasure(hook, false);
        hookPart.reset();
        // Lengths are in units of size: the downstroke is about 0.28 and the upstroke about 0.49.
        // At fraction 0.5 (about 0.39) the downstroke is complete and roughly 0.1 of the upstroke
        // shows.
        measure.getSegment(0, measure.getLength() * fraction, hookPart, true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawPath(hookPart, paint);
    }
}
