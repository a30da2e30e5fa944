/*
 * A RoundImageView that always has type 1 set, built from layout XML through its attribute
 * constructor.
 */
package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/** An image with round corners. */
public class C2RoundAngleImageView extends RoundImageView {

    public C2RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(1);
    }
}
