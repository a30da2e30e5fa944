/*
 * Draws a progress ring centred in the view, with a faint full circle under a white arc that grows
 * clockwise from the top, and the percentage written in the middle. setProgress clamps the value
 * and asks for a redraw, and onDraw derives every size from the shorter side of the view.
 */
package com.mm.michat.chat.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills clockwise with a load's progress (0 to 100), with the percentage inside. */
public class CircleProgressView extends View {

    private int progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // The value is clamped into 0..100, so 150 shows as 100% and -5 as 0%.
        this.progress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The stroke is a twelfth of the shorter side, so a 120 px view gets a 10 px ring.
        float stroke = size / 12;
        // The arc bounds are inset by one stroke width because a stroke is centred on its path.
        // For a 120×120 view the bounds are 10..110, which leaves half a stroke of margin.
        arcBounds.set((getWidth() - size) / 2 + stroke, (getHeight() - size) / 2 + stroke,
                (getWidth() + size) / 2 - stroke, (getHeight() + size) / 2 - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#66ffffff"));
        canvas.drawArc(arcBounds, 0, 360, false, paint);
        paint.setColor(Color.WHITE);
        // -90° is the top of the circle. Progress 25 sweeps 360*25/100f = 90°, a quarter of the
        // ring.
        canvas.drawArc(arcBounds, -90, 360 * progress / 100f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size / 4);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting half their sum lowers the
        // baseline until the glyphs sit centred vertically.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f - (metrics.ascent + metrics.descent) / 2, paint);
    }
}
