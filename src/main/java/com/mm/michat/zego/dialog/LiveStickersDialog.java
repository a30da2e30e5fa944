package com.mm.michat.zego.dialog;

import com.mm.michat.R;

/**
 * Lets the anchor choose a sticker for the live picture.
 */
public class LiveStickersDialog extends ArgumentsDialog {

    /** Told about the chosen sticker. */
    public interface StickerListener {
    }

    public StickerListener listener;

    public void setListener(StickerListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getTitleId() {
        return R.string.h7_live_stickers_dialog;
    }
}
