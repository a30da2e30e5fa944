/*
 * Darkens the image by a translucent black filter whenever the view's drawable state reports it
 * pressed, and removes the filter once it is not.
 */
package com.mm.michat.collect.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;

import com.mm.michat.home.ui.widget.RoundImageView;

/** A round-cornered image that darkens while it is pressed. */
public class NewColorFilterImageView extends RoundImageView {

    public NewColorFilterImageView(Context context) {
        super(context, null);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // SRC_ATOP paints the tint only over the image's drawn pixels, so transparent corners stay
        // clear.
        if (isPressed()) {
            setColorFilter(Color.parseColor("#33000000"), PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
    }
}
