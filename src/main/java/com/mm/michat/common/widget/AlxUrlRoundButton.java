package com.mm.michat.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

/** A centred button-like text whose web addresses are links through the app's URL router. */
public class AlxUrlRoundButton extends AlxUrlTextView {

    public AlxUrlRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
