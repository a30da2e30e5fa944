/*
 * Draws a text label anchored at a map coordinate. draw converts the LatLng to micro-degree
 * integers and projects it to a screen point. It then rotates the canvas around that point and
 * paints a background box, then the text aligned to the point. State comes from TextOptions in the
 * constructor and changes through setters, most of which call postInvalidate on the map view to
 * schedule a redraw. Changing the z-index asks the OverlayManager to reorder instead, and remove
 * detaches the label from that manager.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.TextOptions;

public final class TextOverlay implements MapOverlay {
    /**
     * Horizontal alignment: 1 puts the text's left edge at the point, 2 its right edge and 3 its
     * centre; draw rewrites any other value to 3.
     */
    private int alignX;
    /**
     * Vertical alignment: 4 puts the box top at the point, 5 its bottom and 6 its middle; draw
     * rewrites any value outside 4 to 6 to 6.
     */
    private int alignY;
    private int backgroundColor;
    private int fontSize;
    private MapViewProxy mapView;
    private OverlayManager overlayManager;
    /**
     * Not read from TextOptions, so it starts at 0 until setPriority is called.
     */
    private int priority;
    private LatLng position;
    private float rotation;
    private Object tag;
    private String text;
    private int textColor;
    private Typeface typeface;
    private boolean visible;
    private float zIndex;

    public TextOverlay(MapViewProxy mapViewProxy, TextOptions textOptions, OverlayManager overlayManager) {
        this.overlayManager = overlayManager;
        this.text = textOptions.getText();
        this.fontSize = textOptions.getFontSize();
        this.textColor = textOptions.getFontColor();
        this.position = textOptions.getPosition();
        this.rotation = textOptions.getRotate();
        this.backgroundColor = textOptions.getBackgroundColor();
        this.typeface = textOptions.getTypeface();
        this.visible = textOptions.isVisible();
        this.zIndex = textOptions.getZIndex();
        this.alignX = textOptions.getAlignX();
        this.alignY = textOptions.getAlignY();
        this.tag = textOptions.getObject();
        this.mapView = mapViewProxy;
    }

    @Override
    public final void setZIndex(float zIndex) {
        // The manager reorders its overlays so the new z-index takes effect; this setter does not
        // call postInvalidate itself.
        this.zIndex = zIndex;
        this.overlayManager.reorder();
    }

    @Override
    public final float getZIndex() {
        return this.zIndex;
    }

    @Override
    public final int getPriority() {
        return this.priority;
    }

    @Override
    public final void setPriority(int priority) {
        // Stored only; no redraw is requested.
        this.priority = priority;
    }

    @Override
    public final void draw(Canvas canvas) {
        // Nothing is drawn, and the canvas is not touched, when the text is null or empty or there
        // is no position.
        if (!TextUtils.isEmpty(this.text) && this.position != null) {
            TextPaint textPaint = new TextPaint();
            // The default is written back into the field, so getTypeface returns Typeface.DEFAULT
            // after the first draw.
            if (this.typeface == null) {
                this.typeface = Typeface.DEFAULT;
            }
            textPaint.setTypeface(this.typeface);
            textPaint.setAntiAlias(true);
            textPaint.setTextSize((float) this.fontSize);
            float measureText = textPaint.measureText(this.text);
            // The box height is the font size in pixels, not the measured font height.
            float textHeight = (float) this.fontSize;
            textPaint.setColor(this.backgroundColor);
            int left = 0;
            // Map points are expressed in micro-degrees
            MapPoint mapPoint = new MapPoint((int) (this.position.latitude * 1000000.0d), (int) (this.position.longitude * 1000000.0d));
            Point point = new Point();
            this.mapView.getProjection().toScreenPoint(mapPoint, point);
            canvas.save();
            // The angle is the negated rotation modulo 360, so rotation 450 turns the canvas by
            // -90 degrees about the anchor point. The save/restore pair keeps this rotation from
            // affecting later drawing.
            canvas.rotate(-(this.rotation % 360.0f), (float) point.x, (float) point.y);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Out-of-range alignments fall back to centring on the point
            int alignXBefore = this.alignX;
            // The corrected value is stored in the field, so getAlignX and getAlignY report 3 and
            // 6 after drawing with an out-of-range alignment.
            if (alignXBefore <= 0 || alignXBefore > 3) {
                this.alignX = 3;
            }
            int alignYBefore = this.alignY;
            if (alignYBefore < 4 || alignYBefore > 6) {
                this.alignY = 6;
            }
            // For example, with point.x 200 and a text width of 80, align 1 gives left 200, 2
            // gives 120 and 3 gives 160.
            int alignXAfter = this.alignX;
            if (alignXAfter == 1) {
                left = point.x;
            } else if (alignXAfter == 2) {
                left = (int) (((float) point.x) - measureText);
            } else if (alignXAfter == 3) {
                left = (int) (((float) point.x) - (measureText / 2.0f));
            }
            int alignYAfter = this.alignY;
            int top = 0;
            // For example, with point.y 300 and fontSize 20, align 4 gives top 300, 5 gives 280
            // and 6 gives 290.
            if (alignYAfter == 4) {
                top = point.y;
            } else if (alignYAfter == 5) {
                top = (int) (((float) point.y) - textHeight);
            } else if (alignYAfter == 6) {
                top = (int) (((float) point.y) - (textHeight / 2.0f));
            }
            // The box runs from left-1, top-1 to left+width+2, top+height+2, which is one pixel of
            // padding on the left and top and two on the right and bottom.
            float boxHeight = textHeight + 2.0f;
            float boxWidth = measureText + 2.0f;
            canvas.drawRect((float) (left - 1), (float) (top - 1), ((float) left) + boxWidth, ((float) top) + boxHeight, textPaint);
            textPaint.setColor(this.textColor);
            // The baseline sits at the box bottom minus fontMetrics.bottom, the font's extent
            // below the baseline, which keeps descenders inside the box.
            canvas.drawText(this.text, (float) left, ((float) top) + boxHeight - fontMetrics.bottom, textPaint);
            canvas.restore();
        }
    }

    @Override
    public final LatLng getPosition() {
        return this.position;
    }

    @Override
    public final void setPosition(LatLng position) {
        this.position = position;
        // postInvalidate can be called off the UI thread; it schedules a redraw of the map view.
        this.mapView.postInvalidate();
    }

    @Override
    public final String getText() {
        return this.text;
    }

    @Override
    public final void setText(String text) {
        this.text = text;
        this.mapView.postInvalidate();
    }

    @Override
    public final int getAlignX() {
        return this.alignX;
    }

    @Override
    public final int getAlignY() {
        return this.alignY;
    }

    @Override
    public final void setAlign(int alignX, int alignY) {
        // Values are stored as given; out-of-range values are corrected only when draw runs.
        this.alignX = alignX;
        this.alignY = alignY;
        this.mapView.postInvalidate();
    }

    @Override
    public final int getFontSize() {
        return this.fontSize;
    }

    @Override
    public final void setFontSize(int fontSize) {
        this.fontSize = fontSize;
        this.mapView.postInvalidate();
    }

    @Override
    public final int getTextColor() {
        return this.textColor;
    }

    @Override
    public final void setTextColor(int textColor) {
        this.textColor = textColor;
        this.mapView.postInvalidate();
    }

    @Override
    public final Typeface getTypeface() {
        return this.typeface;
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        this.mapView.postInvalidate();
    }

    @Override
    public final int getBackgroundColor() {
        return this.backgroundColor;
    }

    @Override
    public final void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        this.mapView.postInvalidate();
    }

    @Override
    public final float getRotation() {
        return this.rotation;
    }

    @Override
    public final void setRotation(float rotation) {
        this.rotation = rotation;
        this.mapView.postInvalidate();
    }

    @Override
    public final boolean isVisible() {
        return this.visible;
    }

    @Override
    public final void setVisible(boolean visible) {
        this.visible = visible;
        this.mapView.postInvalidate();
    }

    @Override
    public final Object getTag() {
        return this.tag;
    }

    @Override
    public final void setTag(Object tag) {
        // The tag is not drawn, so no redraw is requested.
        this.tag = tag;
    }

    @Override
    public final void remove() {
        // Does nothing when there is no manager, and it does not invalidate the map itself.
        OverlayManager manager = this.overlayManager;
        if (manager != null) {
            manager.removeOverlay(this);
        }
    }
}
