/*
 * Draws progress as a darkened band over the unfinished share of the view, with a white percentage
 * centred on top. Each setter stores its value and calls postInvalidate, so updates can come from
 * any thread and onDraw recomputes the ratio every time.
 */
package com.mm.michat.collect.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The upload mark over a photo: the part still to upload is shaded from the top down, and the
 * percentage shows in the middle.
 */
public class CMProgressView extends View {

    /**
     * Defaults to 100, so a caller that only sets the current value gets a percentage directly.
     */
    private float progressMax = 100;
    private float progressCurrent;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CMProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressMas(int progressMax) {
        this.progressMax = progressMax;
        postInvalidate();
    }

    public void setProgressCurrent(float progressCurrent) {
        this.progressCurrent = progressCurrent;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clamped to at most 1, and a max of 0 or less gives 0 instead of dividing by zero. For
        // example, current 30 with max 100 gives 0.3: the dark band covers the top 70% of the
        // height and the text reads "30%".
        float done = progressMax <= 0 ? 0 : Math.min(1f, progressCurrent / progressMax);
        paint.setColor(Color.parseColor("#88000000"));
        canvas.drawRect(0, 0, getWidth(), getHeight() * (1 - done), paint);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text size is a sixth of the shorter side, so it scales with the view.
        paint.setTextSize(Math.min(getWidth(), getHeight()) / 6f);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Subtracting half of ascent plus descent from the middle puts the glyphs' visual centre
        // on the view's centre, not their baseline.
        canvas.drawText((int) (done * 100) + "%", getWidth() / 2f, getHeight() / 2f - (metrics.ascent + metrics.descent) / 2, paint);
    }
}
