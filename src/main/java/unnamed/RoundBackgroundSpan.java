/*
 * Replaces a run of text with a rounded box around it: getSize reserves the text's width at
 * textSize plus padding on both sides, and draw paints the box at that width, then the text inside
 * it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/** Text drawn in its own colour and size on a rounded rectangle of the background colour. */
public class RoundBackgroundSpan extends ReplacementSpan {

    private final int backgroundColor;
    private final int textColor;
    private final int radius;
    private final int textSize;
    private final int padding;

    /** radius and textSize are in pixels. */
    public RoundBackgroundSpan(Context context, int backgroundColor, int textColor, int radius, int textSize) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.radius = radius;
        this.textSize = textSize;
        // 4 dp in pixels; at density 2 this is 8, so text measuring 50 px takes 66.
        this.padding = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // A copy, so the size change does not reach the paint shared with the rest of the line; fm
        // is left unchanged.
        Paint textPaint = new Paint(paint);
        textPaint.setTextSize(textSize);
        return (int) textPaint.measureText(text, start, end) + 2 * padding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint textPaint = new Paint(paint);
        textPaint.setTextSize(textSize);
        float width = textPaint.measureText(text, start, end) + 2 * padding;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float height = metrics.descent - metrics.ascent;
        // Centres a box one font height tall between the line's top and bottom; a baseline at
        // boxTop minus the negative ascent puts the text inside it.
        float boxTop = top + (bottom - top - height) / 2f;
        textPaint.setColor(backgroundColor);
        canvas.drawRoundRect(new RectF(x, boxTop, x + width, boxTop + height), radius, radius, textPaint);
        textPaint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, boxTop - metrics.ascent, textPaint);
    }
}
