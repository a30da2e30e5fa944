/*
 * Every property except priority, z-index and draw comes as a getter with a matching setter.
 * Position uses the maps2d LatLng type, and alignment is set as one x and y pair but read back
 * separately. draw paints onto a Canvas it is given, and remove has no counterpart.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Typeface;

import com.amap.api.maps2d.model.LatLng;

/**
 * A text label drawn on the map at a position, with its look, stacking and visibility.
 */
public interface MapOverlay {

    void setZIndex(float zIndex);

    float getZIndex();

    int getPriority();

    void setPriority(int priority);

    void draw(Canvas canvas);

    LatLng getPosition();

    void setPosition(LatLng position);

    String getText();

    void setText(String text);

    int getAlignX();

    int getAlignY();

    void setAlign(int alignX, int alignY);

    int getFontSize();

    void setFontSize(int fontSize);

    int getTextColor();

    void setTextColor(int textColor);

    Typeface getTypeface();

    void setTypeface(Typeface typeface);

    int getBackgroundColor();

    void setBackgroundColor(int backgroundColor);

    float getRotation();

    void setRotation(float rotation);

    boolean isVisible();

    void setVisible(boolean visible);

    Object getTag();

    void setTag(Object tag);

    void remove();
}
