package com.mm.michat.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The layer over a chat or live room in which a received gift's animation plays. */
public class ChatGiftAnimation extends FrameLayout {

    public ChatGiftAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
