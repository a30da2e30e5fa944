/*
 * Remembers the size given at construction as the largest size; each layout pass or text change
 * fits the text again, starting from that size and going down.
 */
package com.mm.framework.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/** A one-line text view that shrinks its text, down to half its size, until the text fits its width. */
public class AutofitTextView extends TextView {

    /**
     * In pixels, as returned by getTextSize.
     */
    private final float maxTextSize;

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        setSingleLine();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fit();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fit();
    }

    private void fit() {
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        // Skips fitting before the view has a width, and during the super constructor's text
        // set-up, when maxTextSize is still 0.
        if (available <= 0 || maxTextSize <= 0) {
            return;
        }
        String text = getText().toString();
        // Works on a copy, so trial sizes never change the paint the view draws with.
        Paint paint = new Paint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        // Steps down 1px at a time, never below half: with a 40px maximum and text that is too
        // wide, the loop stops at 20px at the latest.
        while (size > maxTextSize / 2 && paint.measureText(text) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        // Only applies a changed size, because setting the size requests another layout, which
        // calls fit again.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
