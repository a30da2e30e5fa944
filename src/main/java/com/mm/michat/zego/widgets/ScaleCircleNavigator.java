/*
 * Draws the dots centred in the view, each with a radius between the minimum and maximum and a
 * colour blended from normal to selected by its fraction. Registered as a ViewPager's page-change
 * listener, it splits the fraction between the current page's dot and the next while scrolling,
 * and sets one dot to 1 and the rest to 0 on selection. setCircleCount must be called first to
 * size the fraction array; a tap reports the dot whose centre is horizontally nearest.
 */
package com.mm.michat.zego.widgets;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page, for a MagicIndicator. The dot of the current page grows to the
 * maximum radius and takes the selected colour; during a swipe two dots trade size and colour.
 * A tap on a dot reports its index.
 */
public class ScaleCircleNavigator extends View implements ViewPager.OnPageChangeListener {

    /** Told the index of a tapped dot. */
    public interface CircleClickListener {
        void onCircleClick(int index);
    }

    private int circleCount;
    private float minRadius;
    private float maxRadius;
    private int normalCircleColor;
    private int selectedCircleColor;
    /**
     * Gap between dots, 8 dp in pixels, fixed at construction.
     */
    private final float circleSpacing;
    private CircleClickListener circleClickListener;
    /** How far each dot is selected, from 0 to 1. */
    private float[] fractions = new float[0];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public ScaleCircleNavigator(Context context) {
        super(context);
        circleSpacing = 8 * context.getResources().getDisplayMetrics().density;
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        // Replaces the fractions, so earlier state is lost and the first dot shows selected until
        // the pager reports otherwise.
        fractions = new float[circleCount];
        if (circleCount > 0) {
            fractions[0] = 1;
        }
        // The measured width depends on the count, hence a new layout pass.
        requestLayout();
    }

    /**
     * The radius and colour setters do not redraw, so set them before the view is drawn.
     */
    public void setMinRadius(float minRadius) {
        this.minRadius = minRadius;
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
    }

    public void setNormalCircleColor(int normalCircleColor) {
        this.normalCircleColor = normalCircleColor;
    }

    public void setSelectedCircleColor(int selectedCircleColor) {
        this.selectedCircleColor = selectedCircleColor;
    }

    public void setCircleClickListener(CircleClickListener circleClickListener) {
        this.circleClickListener = circleClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // e.g. 3 dots, maximum radius 10 px and spacing 24 px give 60 + 48 = 108 px, plus padding.
        int width = (int) (circleCount * maxRadius * 2 + Math.max(0, circleCount - 1) * circleSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (maxRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float centerX(int index) {
        float rowWidth = circleCount * maxRadius * 2 + Math.max(0, circleCount - 1) * circleSpacing;
        // The row is centred in the full width; padding does not shift it.
        float start = (getWidth() - rowWidth) / 2;
        // e.g. index 2 of that 108 px row in a 200 px view: start is 46, centre is 46 + 10 + 2 ×
        // 44 = 144.
        return start + maxRadius + index * (maxRadius * 2 + circleSpacing);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        for (int i = 0; i < circleCount; i++) {
            float fraction = fractions[i];
            // Fraction 0 gives the normal colour, 1 the selected one, and values between blend the
            // two.
            paint.setColor((Integer) argbEvaluator.evaluate(fraction, normalCircleColor, selectedCircleColor));
            // e.g. a minimum of 4 and maximum of 10 at fraction 0.5 give a radius of 7.
            canvas.drawCircle(centerX(i), centerY, minRadius + (maxRadius - minRadius) * fraction, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener or without dots, the base view handles the touch.
        if (circleClickListener == null || circleCount == 0) {
            return super.onTouchEvent(event);
        }
        // Only ACTION_UP reports a dot; returning true for every event keeps the gesture coming to
        // this view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int nearest = 0;
            for (int i = 1; i < circleCount; i++) {
                // Ties keep the lower index, since only a strictly closer dot replaces it.
                if (Math.abs(centerX(i) - event.getX()) < Math.abs(centerX(nearest) - event.getX())) {
                    nearest = i;
                }
            }
            circleClickListener.onCircleClick(nearest);
        }
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        for (int i = 0; i < circleCount; i++) {
            // e.g. position 1 at offset 0.25: dot 1 gets 0.75, dot 2 gets 0.25, the rest 0.
            fractions[i] = i == position ? 1 - positionOffset : i == position + 1 ? positionOffset : 0;
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < circleCount; i++) {
            // Snaps to exactly one selected dot, whatever fractions the last scroll left.
            fractions[i] = i == position ? 1 : 0;
        }
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
