/*
 * Measures and draws a single line of text itself: first whole in textColor, then in clipColor
 * clipped to the band between clipStart and clipEnd. The title callbacks only move that band.
 * Selection covers all of it, deselection none, and leave and enter slide one edge with the scroll
 * fraction. Each band change invalidates the view, so the colour split follows the pager frame by
 * frame.
 */
package com.mm.framework.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import unnamed.IPagerTitleView;

/**
 * A title drawn in its text colour, with the part that the indicator covers drawn again in the
 * clip colour, so the text changes colour exactly where the indicator slides over it.
 */
public class ClipPagerTitleView extends View implements IPagerTitleView {

    private String text = "";
    private int textColor;
    private int clipColor;
    /** The covered part, as fractions of the width from the left. */
    private float clipStart;
    private float clipEnd;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipPagerTitleView(Context context) {
        super(context);
        // The default size is 16 sp. scaledDensity converts it to pixels, including the user's
        // font scale.
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        requestLayout();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setClipColor(int clipColor) {
        this.clipColor = clipColor;
        invalidate();
    }

    /** The text size in pixels. */
    public void setTextSize(float textSize) {
        paint.setTextSize(textSize);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = (int) paint.measureText(text) + getPaddingLeft() + getPaddingRight();
        // The height uses the font's full top-to-bottom extent, so no glyph is cut at the view's
        // edges.
        int height = (int) (metrics.bottom - metrics.top) + getPaddingTop() + getPaddingBottom();
        // resolveSize honours an exact or at-most spec, so a weighted width in adjust mode
        // overrides the text width.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float x = (getWidth() - paint.measureText(text)) / 2;
        // Baseline that centres the text vertically, where top is negative. With height 60, top
        // -20 and bottom 5, the baseline is (60 - 5 + 20) / 2 = 37.5.
        float y = (getHeight() - metrics.bottom - metrics.top) / 2;
        paint.setColor(textColor);
        canvas.drawText(text, x, y, paint);
        // An empty or inverted band skips the second pass.
        if (clipEnd > clipStart) {
            canvas.save();
            canvas.clipRect(getWidth() * clipStart, 0, getWidth() * clipEnd, getHeight());
            paint.setColor(clipColor);
            canvas.drawText(text, x, y, paint);
            canvas.restore();
        }
    }

    private void setClip(float start, float end) {
        clipStart = start;
        clipEnd = end;
        invalidate();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setClip(0, 1);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setClip(0, 0);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (leftToRight) {
            // Moving left to right, the leaving title loses its covered part from the left. At
            // 0.3, only 0.3 to 1 of its width stays in the clip colour.
            setClip(leavePercent, 1);
        } else {
            setClip(0, 1 - leavePercent);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (leftToRight) {
            // Moving left to right, the entering title gains coverage from the left. At 0.3, the
            // band covers 0 to 0.3 of its width.
            setClip(0, enterPercent);
        } else {
            setClip(1 - enterPercent, 1);
        }
    }
}
