/*
 * Shows the adapter's items as a column of rows, seven rows tall, and scrolls them by one pixel
 * offset. Dragging changes the offset directly. On release, the fling velocity projects a landing
 * point, which is rounded to the nearest item and clamped. settleAt then animates the offset there
 * in 250 ms and tells the listener the index. onDraw draws only the rows near the visible window.
 * It colours the row within half a row of the centre with the centre colour. setCurrentItem jumps
 * without animation and without calling the listener.
 */
package com.mm.michat.collect.widget.wheelview.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import unnamed.OnWheelItemSelectedListener;
import unnamed.WheelArrayAdapter;

/**
 * A picker wheel: the items of its adapter in a column that is dragged or flung up and down and
 * always comes to rest with one item between the two divider lines, the selected one.
 */
public class WheelView extends View {

    /** The look of a picker's wheels: the divider colour and how much of the width the divider spans. */
    public static class WheelStyle {

        private int color = Color.parseColor("#e5e5e5");
        private float ratio = 1f;

        public void setColor(int color) {
            this.color = color;
        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }

        public int getColor() {
            return color;
        }
    }

    /**
     * The number of rows the measured height holds.
     */
    private static final int VISIBLE_ITEMS = 7;

    private WheelArrayAdapter adapter;
    private OnWheelItemSelectedListener onItemSelectedListener;
    private int dividerColor = Color.parseColor("#e5e5e5");
    private int textColorCenter = Color.parseColor("#333333");
    private int textColorOut = Color.parseColor("#aaaaaa");
    private float lineSpacingMultiplier = 1.6f;
    private int gravity = Gravity.CENTER;
    /** The scroll offset in pixels; item i is centred at offset i * itemHeight. */
    private float offset;
    /**
     * The touch Y of the previous event, so that each move adds only the change since then.
     */
    private float lastY;
    /**
     * The running snap animation. A new touch or setCurrentItem cancels it so it cannot overwrite
     * the offset.
     */
    private ValueAnimator settle;
    private VelocityTracker velocityTracker;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAdapter(WheelArrayAdapter adapter) {
        this.adapter = adapter;
        // Clamps the old offset to the new adapter's last item. With an empty adapter the min
        // gives a negative value (−1 × row height) and the max below brings it back to 0.
        offset = Math.min(offset, (count() - 1) * itemHeight());
        offset = Math.max(0, offset);
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int index) {
        if (settle != null) {
            settle.cancel();
        }
        // The index is clamped into 0..count−1. With no items the min gives −1 and the max gives
        // 0, so the offset becomes 0.
        offset = Math.max(0, Math.min(index, count() - 1)) * itemHeight();
        invalidate();
    }

    public void setOnItemSelectedListener(OnWheelItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        invalidate();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        requestLayout();
        invalidate();
    }

    /** Where the text sits across the width: Gravity.LEFT, RIGHT or CENTER. */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Row height is the font's full height times the multiplier: ascent −40 and descent 10
        // give 50 × 1.6 = 80 px.
        return (metrics.descent - metrics.ascent) * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 80 px rows the wanted height is 560 px plus padding. resolveSize lets an exact or
        // at-most spec from the parent override it.
        int height = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Only rows whose centres lie within half the view height of the centre, plus one row each
        // way, are drawn. Offset 800, centerY 280 and rows 80 give first 520/80 = 6 − 1 = 5 and
        // last 1080/80 = 13 + 1 = 14, capped at count−1. With no items, last is −1 and the loop
        // never reaches the adapter.
        int first = Math.max(0, (int) ((offset - centerY) / itemHeight) - 1);
        int last = Math.min(count() - 1, (int) ((offset + centerY) / itemHeight) + 1);
        for (int i = first; i <= last; i++) {
            String text = String.valueOf(adapter.getItem(i));
            // This is the row's centre on screen. At offset 800 with 80 px rows, item 10 lands
            // exactly on centerY.
            float y = centerY + i * itemHeight - offset;
            paint.setColor(Math.abs(y - centerY) < itemHeight / 2 ? textColorCenter : textColorOut);
            float width = paint.measureText(text);
            float x;
            if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
                x = getPaddingLeft();
            } else if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                x = getWidth() - getPaddingRight() - width;
            } else {
                x = (getWidth() - width) / 2;
            }
            // Moving the baseline down by half of ascent plus descent centres the glyphs on y.
            canvas.drawText(text, x, y - (metrics.ascent + metrics.descent) / 2, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel does not take the gesture, so it passes to views behind it.
        if (count() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settle != null) {
                    settle.cancel();
                }
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the drag once it starts here.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up lowers Y and so raises the offset, bringing later items to
                // the centre.
                offset += lastY - event.getY();
                lastY = event.getY();
                // A drag may overrun by one row at either end. The snap on release brings it back
                // to the first or last item.
                offset = Math.max(-itemHeight(), Math.min(offset, count() * itemHeight()));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                // A fling carries on for a quarter of a second's worth of its speed.
                float target = offset - velocityTracker.getYVelocity() / 4;
                // The tracker is recycled at the end of each gesture, and the next ACTION_DOWN
                // obtains a fresh one.
                velocityTracker.recycle();
                velocityTracker = null;
                // Offset 500 with a Y velocity of −800 px/s gives a target of 700. 700/80 = 8.75
                // rounds to item 9, then is clamped to count−1.
                settleAt(Math.max(0, Math.min(Math.round(target / itemHeight()), count() - 1)));
                break;
            default:
                break;
        }
        return true;
    }

    /** Scrolls to item index and tells the listener once it is there. */
    private void settleAt(final int index) {
        // Starts from the current offset, which may be an overrun past either end.
        settle = ValueAnimator.ofFloat(offset, index * itemHeight());
        settle.setDuration(250);
        settle.setInterpolator(new DecelerateInterpolator());
        settle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Per-animation flag, so the listener hears the index once even if several updates
            // arrive at fraction 1. A snap cancelled before it ends never reports.
            private boolean done;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (float) animation.getAnimatedValue();
                invalidate();
                if (animation.getAnimatedFraction() >= 1f && !done) {
                    done = true;
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(index);
                    }
                }
            }
        });
        settle.start();
    }
}
