package com.mm.michat.chat.ui.emoticons;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import unnamed.MediaPicker;
import unnamed.TruthMessageEvent;

/**
 * The "more" panel of the chat keyboard: send a picture or a video from the phone, or ask the next
 * truth-game question. The picked media come back to the chat screen as request 113 (pictures)
 * and 112 (videos); the question is asked by the chat screen (TruthMessageEvent without a bean).
 */
public class MichatMoreGridView extends LinearLayout {

    private static final int PICK_IMAGE = 113;
    private static final int PICK_VIDEO = 112;

    /** userId is the chat partner the panel belongs to. */
    public MichatMoreGridView(final Context context, String userId) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.TOP | Gravity.START);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        addItem("图片", android.R.drawable.ic_menu_gallery, new OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPicker.getInstance().pickImage((Activity) context, PICK_IMAGE);
            }
        });
        addItem("视频", android.R.drawable.ic_media_play, new OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPicker.getInstance().pickVideo((Activity) context, PICK_VIDEO);
            }
        });
        addItem("真心话", android.R.drawable.ic_menu_help, new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new TruthMessageEvent());
            }
        });
    }

    private void addItem(String label, int icon, OnClickListener listener) {
        TextView item = new TextView(getContext());
        item.setText(label);
        item.setTextColor(Color.parseColor("#666666"));
        item.setGravity(Gravity.CENTER);
        item.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        item.setOnClickListener(listener);
        addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
