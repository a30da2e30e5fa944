package com.mm.michat.personal.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/** A tag chip of the profile editor's label rows: short text in a rounded outline. */
public class LabelTextviewForUserinfo extends TextView {

    public LabelTextviewForUserinfo(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int horizontal = (int) (10 * density);
        int vertical = (int) (4 * density);
        setPadding(horizontal, vertical, horizontal, vertical);
        setGravity(Gravity.CENTER);
        setTextSize(12);
        setTextColor(Color.parseColor("#FF5A8C"));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(12 * density);
        background.setStroke(Math.max(1, (int) density), Color.parseColor("#FF5A8C"));
        setBackground(background);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, vertical, (int) (8 * density), vertical);
        setLayoutParams(params);
    }
}
