package com.mm.michat.chat.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.mm.michat.home.ui.widget.RoundImageView;

/** A picture in a chat bubble: cut to a rectangle with round corners. */
public class BubbleImageView extends RoundImageView {

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(1);
        setBorderRadius(8);
    }
}
