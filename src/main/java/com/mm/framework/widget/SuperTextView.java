/*
 * Places two TextViews in a FrameLayout, the label at the start and the value at the end, both
 * centred vertically, with 15dp of horizontal padding.
 */
package com.mm.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A settings row: a label on the left (android:text or setLeftString) and a value on the right. */
public class SuperTextView extends FrameLayout {

    private final TextView leftView;
    private final TextView rightView;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Truncates rather than rounds: at density 2.75, 15dp gives 41.25, which becomes 41px.
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        leftView = new TextView(context);
        leftView.setTextColor(Color.parseColor("#333333"));
        // TextView.setTextSize(float) takes sp, so this is 15sp.
        leftView.setTextSize(15);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        // Reads android:text from the layout for the label; getText gives null when the attribute
        // is absent, which leaves the label empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        leftView.setText(a.getText(0));
        // The TypedArray must be recycled after use, and it is not touched afterwards.
        a.recycle();
        rightView = new TextView(context);
        rightView.setTextColor(Color.parseColor("#999999"));
        rightView.setTextSize(14);
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setLeftString(String text) {
        leftView.setText(text);
    }

    public void setRightString(String text) {
        rightView.setText(text);
    }
}
