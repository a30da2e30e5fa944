/*
 * Clips the ImageView's usual drawing to a path that onDraw rebuilds each frame from the current
 * size, type and radius, so the setters only need invalidate() to show a change.
 */
package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image shown in a circle (type 0, the default) or in a rectangle with round corners (type 1). */
public class RoundImageView extends ImageView {

    private int type;
    /** The corner radius in dp. */
    private int borderRadius = 10;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public void setBorderRadius(int borderRadius) {
        this.borderRadius = borderRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        // Any type other than 0, not only 1, takes the rounded-rectangle branch.
        if (type == 0) {
            // The circle's diameter is the shorter side: a 200 by 100 view gets radius 50, centred
            // at (100, 50).
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            // Converts dp to pixels: the default 10 at density 3 gives a 30 px radius.
            float radius = borderRadius * getResources().getDisplayMetrics().density;
            bounds.set(0, 0, getWidth(), getHeight());
            clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        }
        // save and restore keep the clip limited to this view's own drawing.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
