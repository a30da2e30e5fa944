/*
 * Shows a horizontal strip of two round avatars around a "first ❤ second" caption that slides in
 * from the right and hides itself after SHOW_MS. show() loads both images and makes the strip
 * visible. It then starts the slide and posts the autoHide runnable on the view's own message
 * queue. hide() and release() cancel that runnable and any running animation before setting GONE.
 * Because every show() cancels the pending hide first, back-to-back calls each get a full three
 * seconds on screen.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.framework.widget.CircleImageView;

/**
 * A banner that slides in over the live room with two guests' heads and names, for a match
 * ("A ❤ B"), and slides away again after a few seconds.
 */
public class UserApproachView extends LinearLayout {

    private static final long SHOW_MS = 3000;

    private final ImageView firstHead;
    private final ImageView secondHead;
    private final TextView namesView;

    /**
     * Kept as one field so removeCallbacks can find and cancel the exact instance that show()
     * posted.
     */
    private final Runnable autoHide = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public UserApproachView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Avatar side is 36dp (108px at density 3); the caption gets a quarter of that, 27px, as
        // padding on each side.
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        firstHead = new CircleImageView(context);
        secondHead = new CircleImageView(context);
        namesView = new TextView(context);
        namesView.setTextColor(Color.WHITE);
        namesView.setTextSize(14);
        int margin = size / 4;
        namesView.setPadding(margin, 0, margin, 0);
        addView(firstHead, new LayoutParams(size, size));
        addView(namesView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(secondHead, new LayoutParams(size, size));
        // Starts GONE so it takes no layout space until show() is called.
        setVisibility(GONE);
    }

    public void show(String firstName, String firstHeadUrl, String secondName, String secondHeadUrl) {
        // Without this, a hide posted by an earlier show() could cut the new banner short.
        removeCallbacks(autoHide);
        namesView.setText(firstName + " ❤ " + secondName);
        Glide.with(getContext()).load(firstHeadUrl).into(firstHead);
        Glide.with(getContext()).load(secondHeadUrl).into(secondHead);
        setVisibility(VISIBLE);
        // X moves from one full parent width to 0, so the strip enters from beyond the right edge;
        // Y stays put.
        TranslateAnimation slideIn = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 1f, TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        slideIn.setDuration(400);
        startAnimation(slideIn);
        postDelayed(autoHide, SHOW_MS);
    }

    public void hide() {
        removeCallbacks(autoHide);
        clearAnimation();
        setVisibility(GONE);
    }

    /** Stops everything pending; called when the room closes. */
    public void release() {
        hide();
    }
}
