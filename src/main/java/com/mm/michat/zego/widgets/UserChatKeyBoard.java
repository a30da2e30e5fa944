package com.mm.michat.zego.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The chat input bar of the live room; its field and buttons come from the room's layout. */
public class UserChatKeyBoard extends LinearLayout {

    public UserChatKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
