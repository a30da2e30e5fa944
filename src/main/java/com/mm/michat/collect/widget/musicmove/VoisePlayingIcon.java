/*
 * Draws four white bars in seven equal slots. While running, each bar's height follows a sine of
 * the time since start(); when stopped, all bars sit at 40% of the height. start() begins a loop
 * in which the frame runnable redraws and reposts itself every 80 ms while running. stop() ends
 * the loop and redraws at rest. Attaching restarts the loop for a running icon, and detaching
 * drops pending frames but keeps the running flag.
 */
package com.mm.michat.collect.widget.musicmove;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A small "now playing" mark: four bars that rise and fall while it runs. */
public class VoisePlayingIcon extends View {

    private static final int BARS = 4;
    private static final long FRAME_MS = 80;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private long startTime;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            invalidate();
            if (running) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public VoisePlayingIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void start() {
        // The guard keeps repeated start calls from resetting the phase or posting a second frame
        // loop.
        if (!running) {
            running = true;
            startTime = System.currentTimeMillis();
            post(frame);
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(frame);
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            // Removing before posting leaves a single frame loop.
            removeCallbacks(frame);
            post(frame);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Four bars and three gaps make seven slots: on a 70 px width the slot is 10 px and the
        // bars start at x 0, 20, 40 and 60.
        float slot = getWidth() / (float) (BARS * 2 - 1);
        float elapsed = (System.currentTimeMillis() - startTime) / 1000f;
        for (int i = 0; i < BARS; i++) {
            // Each bar swings between a fifth and the whole height, a little out of step with the others.
            float level = running ? (float) (0.6 + 0.4 * Math.sin(elapsed * 8 + i * 1.7)) : 0.4f;
            float top = getHeight() * (1 - level);
            canvas.drawRect(i * 2 * slot, top, i * 2 * slot + slot, getHeight(), paint);
        }
    }
}
