/*
 * Keeps a checked flag that feeds the drawable state, so a state-list drawable can show its
 * checked look, and can play a 600 ms shine when the button is checked. The animator's listener
 * writes its progress into shine, scales the view and invalidates it, and onDraw reads shine to
 * paint the sparks. After construction, only the animator writes shine.
 */
package com.mm.framework.shinebutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

/**
 * A like button: an image whose checked state picks the drawable's checked look. Checking it
 * with animation bounces the image and sends a ring of sparks out from it.
 */
public class ShineButton extends ImageView implements Checkable {

    /**
     * Merged into the drawable state whenever checked is true.
     */
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    /**
     * The sparks are spaced 2π/8 apart, one every 45 degrees.
     */
    private static final int SPARKS = 8;

    private boolean checked;
    /** Progress of the shine, 0 to 1; -1 when none runs. */
    private float shine = -1;
    private final Paint sparkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        sparkPaint.setColor(Color.parseColor("#FF5A8C"));
    }

    @Override
    public void setChecked(boolean checked) {
        // Refreshes the drawable state only when the value really changes, so setting the same
        // value twice does no work.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    /** Sets the state, playing the shine when it becomes checked and anim is true. */
    public void setChecked(boolean checked, boolean anim) {
        setChecked(checked);
        // The shine plays whenever both flags are true, even if the button was already checked.
        if (checked && anim) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(600);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    shine = (float) animation.getAnimatedValue();
                    // The sine over 0..1 gives 1.0 at the start and end and 1.3 halfway, e.g.
                    // shine 0.5 → 1 + 0.3·1 = 1.3.
                    float scale = 1 + 0.3f * (float) Math.sin(Math.PI * shine);
                    setScaleX(scale);
                    setScaleY(scale);
                    invalidate();
                }
            });
            animator.start();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so mergeDrawableStates has room for the checked state.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws nothing before the first shine, while shine is -1, and nothing after it ends,
        // since the last update leaves shine at 1.
        if (shine >= 0 && shine < 1) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            // Sparks move from the centre out to the nearer edge and fade as they go; in a 100×60
            // view at shine 0.5, distance is 30·0.5 = 15, alpha is 127 and each spark's radius is
            // 30/8 = 3.75.
            float distance = Math.min(cx, cy) * shine;
            sparkPaint.setAlpha((int) (255 * (1 - shine)));
            for (int i = 0; i < SPARKS; i++) {
                double angle = 2 * Math.PI * i / SPARKS;
                canvas.drawCircle(cx + (float) Math.cos(angle) * distance, cy + (float) Math.sin(angle) * distance,
                        Math.min(cx, cy) / 8, sparkPaint);
            }
        }
    }
}
