package com.mm.michat.common.base;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import com.mm.michat.chat.view.ChatGiftAnimation;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Base of the screens that send gifts to one user (chat, honours); targetUserId is the user
 * the open screen sends to. It watches the window for the soft keyboard opening and closing and
 * hands headset changes (from HeadsetReceiver) to the screen.
 */
public abstract class GiftBaseActivity extends MichatBaseActivity {

    public static String targetUserId;

    /** The screen's views in which a gift's animation plays. */
    public SVGAImageView svgImageView;
    public ChatGiftAnimation chatGiftAnimation;

    private boolean keyboardOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View root = getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int keyboardHeight = root.getHeight() - visible.bottom;
            boolean open = keyboardHeight > root.getHeight() / 4;
            if (open != keyboardOpen) {
                keyboardOpen = open;
                if (open) {
                    onKeyboardOpened(keyboardHeight);
                } else {
                    onKeyboardClosed();
                }
            }
        });
    }

    public void onKeyboardOpened(int keyBoardHeight) {
    }

    public void onKeyboardClosed() {
    }

    /** A headset was plugged in (1) or out (0). */
    public void onHeadsetStateChanged(int state) {
    }
}
