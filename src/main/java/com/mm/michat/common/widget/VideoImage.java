/*
 * Puts a centre-cropped cover filling the frame under a play icon in its middle; callers load the
 * cover by URL and hook clicks on the icon alone.
 */
package com.mm.michat.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** A video's cover picture with a play button over its middle. */
public class VideoImage extends FrameLayout {

    private final ImageView contentImage;
    private final ImageView playImage;

    public VideoImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentImage = new ImageView(context);
        contentImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added first, so the play icon added after it is drawn on top in the FrameLayout.
        addView(contentImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        playImage = new ImageView(context);
        playImage.setImageResource(android.R.drawable.ic_media_play);
        // WRAP_CONTENT with CENTER keeps the icon at its drawable's own size in the middle of the
        // frame.
        addView(playImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setContentImage(String url) {
        Glide.with(getContext()).load(url).centerCrop().into(contentImage);
    }

    public void setPlayimageListener(View.OnClickListener listener) {
        // Only the icon gets the listener, so taps on the rest of the cover are not handled here.
        playImage.setOnClickListener(listener);
    }
}
