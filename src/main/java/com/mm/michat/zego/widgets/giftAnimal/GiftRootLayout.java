package com.mm.michat.zego.widgets.giftAnimal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The layer of the live room that holds the running gift animations. */
public class GiftRootLayout extends FrameLayout {

    public GiftRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stops every gift animation and takes the gifts off the layer. */
    public void stopAnimation() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).clearAnimation();
        }
        removeAllViews();
    }
}
