/*
 * Builds the bubble entirely in code: a vertical layout holding a dark rounded box (gift image,
 * name, prompt) above a "▼" character that serves as the pointer. setGiftInfo fills the box, and
 * setTriangle moves the pointer to the left or right end by changing its layout gravity. The
 * constructor ends with setTriangle(false), so a new bubble points from its left.
 */
package com.mm.michat.liveroom.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * The bubble shown over a long-pressed gift: its picture, name and description, with a pointer
 * under it on the left, or on the right for gifts near the right edge.
 */
public class GiftLongClickPoPView extends LinearLayout {

    private final ImageView giftImage;
    private final TextView nameView;
    private final TextView promptView;
    private final TextView pointer;

    public GiftLongClickPoPView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // dp sizes are scaled to pixels; at density 2.0 the padding is 20 px, the image 112 px and
        // the corner radius 16 px.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (10 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // The pointer text uses the same colour, so the arrow reads as part of the box.
        background.setColor(Color.parseColor("#E6222222"));
        background.setCornerRadius(8 * density);
        box.setBackground(background);
        giftImage = new ImageView(context);
        int imageSize = (int) (56 * density);
        // LayoutParams here is LinearLayout.LayoutParams, inherited by this class.
        box.addView(giftImage, new LayoutParams(imageSize, imageSize));
        nameView = new TextView(context);
        nameView.setTextColor(Color.WHITE);
        // setTextSize(float) takes sp, so the text follows the user's font scale.
        nameView.setTextSize(14);
        box.addView(nameView);
        promptView = new TextView(context);
        promptView.setTextColor(Color.parseColor("#cccccc"));
        promptView.setTextSize(12);
        box.addView(promptView);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        pointer = new TextView(context);
        pointer.setText("▼");
        pointer.setTextColor(Color.parseColor("#E6222222"));
        // Twice the box padding on each side insets the arrow tip from the box corner: 40 px at
        // density 2.0.
        pointer.setPadding(padding * 2, 0, padding * 2, 0);
        addView(pointer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // This must come after addView, because setTriangle reads the params that addView
        // attached.
        setTriangle(false);
    }

    public void setGiftInfo(String url, String name, String prompt) {
        // Glide loads asynchronously, so the image appears after the texts.
        Glide.with(getContext()).load(url).into(giftImage);
        nameView.setText(name);
        promptView.setText(prompt);
    }

    /** With true the pointer sits at the right end of the bubble, else at the left. */
    public void setTriangle(boolean right) {
        ((LayoutParams) pointer.getLayoutParams()).gravity = right ? Gravity.END : Gravity.START;
        // Changing gravity on the params does not move the view by itself; requestLayout makes the
        // parent place the pointer again. It slides within the width set by the box, since both
        // children wrap their content.
        pointer.requestLayout();
    }
}
