/*
 * Draws a compact white-on-orange rounded label as a TextView whose text is held in a field and
 * only applied on build(). reset() clears both the held text and what is shown. setButtonText()
 * stores new text without touching the view, so a reused view shows nothing new until build()
 * applies text, padding and background together.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** The small rounded button at the end of a system tip in the live chat. Set its text after reset(), then build(). */
public class SystemTipsTagView extends TextView {

    private String buttonText;

    public SystemTipsTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(11);
    }

    public SystemTipsTagView reset() {
        buttonText = null;
        setText("");
        return this;
    }

    public SystemTipsTagView setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public void build() {
        // Padding and corner radius are given in dp and scaled by density; at density 3 this gives
        // 24px by 6px padding and a 30px radius.
        float density = getResources().getDisplayMetrics().density;
        setText(buttonText);
        setPadding((int) (8 * density), (int) (2 * density), (int) (8 * density), (int) (2 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#FF7A21"));
        background.setCornerRadius(10 * density);
        setBackground(background);
    }
}
