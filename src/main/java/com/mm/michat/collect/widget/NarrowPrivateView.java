/*
 * Shows a "waiting for the other side to accept a private chat" hint box whose text gains a
 * cycling trail of one to three dots. setVisibility(VISIBLE) sets the stored hint, fades the inner
 * container in and starts a Timer. Each tick sends an empty message to DotHandler, which appends
 * the next dot string to the hint on the handler's looper thread. Any other visibility stops the
 * timer and fades the container out, hiding it when the animation ends. Detaching stops the timer
 * and marks it for restart on reattach.
 */
package com.mm.michat.collect.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.michat.R;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AnimationHelper;
import unnamed.DensityUtils;

/**
 * “正在等待对方同意私聊”的提示框
 */

public class NarrowPrivateView extends LinearLayout {

    private TextView textView;
    private ImageView icon;
    /**
     * All three values are milliseconds: fades last 555 ms, and dots first change 555 ms after a
     * start and then every 555 ms.
     */
    private final int animationDuration = 555;
    private final int refreshPeriod = 555;
    private final int refreshDelay = 555;

    /**
     * Base text that showText prefixes to each dot string; setValue replaces it for the next show.
     */
    private String hintText = "正在等待对方同意私聊";
    private OnPrivateClickListener clickListener;

    private Timer dotTimer;
    /**
     * Set on detach when a timer was running, so onAttachedToWindow restarts the dots.
     */
    private boolean resumeDotsOnAttach;

    private LinearLayout privateContainer;
    private LinearLayout contentLayout;

    private AlphaAnimation fadeInAnimation;
    private AlphaAnimation fadeOutAnimation;

    /**
     * Created with Handler's no-argument constructor, so it is bound to the looper of the thread
     * that constructs the view; it holds the view only weakly.
     */
    private DotHandler handler = new DotHandler(new WeakReference<NarrowPrivateView>(this));

    public NarrowPrivateView(Context context) {
        this(context, null, 0);
    }

    public NarrowPrivateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NarrowPrivateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);

    }


    /**
     * 取消点点闪烁计时器
     */
    public void stopDotTimer() {
        // Nulls the timer so onDetachedFromWindow can tell whether it was running, and resets the
        // dot index so the next start begins with one dot.
        try {
            if (dotTimer != null) {
                dotTimer.cancel();
                dotTimer = null;
            }
            if (null != handler)
                handler.resetIndex();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeDotsOnAttach) {
            resumeDotsOnAttach = false;
            startDotTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Read before stopDotTimer nulls the timer; in the opposite order the flag would always be
        // false.
        resumeDotsOnAttach = dotTimer != null;
        stopDotTimer();
        super.onDetachedFromWindow();
    }


    /**
     * 设置点击事件
     */
    public void setOnClickListener(OnPrivateClickListener listener) {
        clickListener = listener;
    }


    /**
     * 设置文本文字和图
     *
     * @param isFromHome 是否从首页连接，不是从首页连接时提示框UI位置下移80dp
     */
    public void setValue(String text, boolean isFromHome) {
        // Only stored here; the text appears on the next setVisibility(VISIBLE).
        hintText = text;
        if (null != icon)
            icon.setImageResource(R.drawable.dengdai_icon);
        if (null != contentLayout) {
            contentLayout.setMinimumWidth(DensityUtils.dpToPx(getContext(), 230));
        }


        if (null != privateContainer) {
            if (!isFromHome) {
                ViewGroup.LayoutParams layoutParams = privateContainer.getLayoutParams();
                // LayoutParams resolves to LinearLayout's nested class. The 80dp margin is applied
                // only for that type, and a later call with isFromHome true does not undo it.
                if (layoutParams instanceof LayoutParams) {
                    ((LayoutParams) layoutParams).topMargin = DensityUtils.dpToPx(getContext(), 80);
                    privateContainer.setLayoutParams(layoutParams);
                }
            }
        }

    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {

            textView.setText(hintText);
            fadeIn();
            startDotTimer();
        } else {
            stopDotTimer();
            fadeOut();
        }
    }

    private void fadeOut() {
        privateContainer.startAnimation(fadeOutAnimation);

    }

    private void fadeIn() {
        // Made visible first, because a finished fade-out leaves the container GONE and the
        // fade-in would otherwise not be seen.
        privateContainer.setVisibility(VISIBLE);
        privateContainer.startAnimation(fadeInAnimation);
    }


    /**
     * 初始化UI
     */
    private void initViews(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated layout as children of this view, so the
        // lookups below find them.
        View view = mInflater.inflate(R.layout.live_layout_narrow_private, this);

        icon = view.findViewById(R.id.iv_narrow_private);
        privateContainer = view.findViewById(R.id.ll_narrow_private);
        contentLayout = view.findViewById(R.id.ll_content);
        textView = view.findViewById(R.id.tv_narrow_private);
        privateContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != clickListenerOf(NarrowPrivateView.this))
                    clickListenerOf(NarrowPrivateView.this).onClick2();

            }
        });

        fadeInAnimation = AnimationHelper.createAlphaAnimation(animationDuration, 0.f, 1.f);
        fadeOutAnimation = AnimationHelper.createAlphaAnimation(animationDuration, 1.f, 0.f);

        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The container becomes GONE only after the fade-out completes, so it stays
                // visible while fading.
                containerOf(NarrowPrivateView.this).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    public static class DotHandler extends Handler {
        private WeakReference<NarrowPrivateView> viewRef;
        private int dotIndex = 0;
        private String[] dots = new String[]{".", "..", "..."};

        private DotHandler(WeakReference<NarrowPrivateView> ref) {
            viewRef = ref;
        }

        private void resetIndex() {
            dotIndex = 0;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The index cycles through the three strings: 0 gives ".", 1 "..", 2 "...", 3 "."
            // again.
            showTextOf(viewRef.get(), dots[dotIndex % dots.length]);
            dotIndex++;
        }
    }


    /**
     * 启动点点闪烁计时器
     */
    private void startDotTimer() {
        // Cancels any running timer first, so at most one timer from this view posts ticks.
        stopDotTimer(); // for safety

        dotTimer = new Timer();
        dotTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so it only posts a message and leaves
                // the TextView update to the handler's thread.
                handlerOf(NarrowPrivateView.this).sendEmptyMessage(0);
            }
        }, refreshDelay, refreshPeriod);
    }


    private void showText(String s) {
        textView.setText(hintText + s);
    }


    /**
     * Static accessors the anonymous listeners, timer task and DotHandler use to reach the view's
     * fields and methods.
     */
    private static LinearLayout containerOf(NarrowPrivateView context) {
        return context.privateContainer;
    }

    private static void showTextOf(NarrowPrivateView context, String s) {
        context.showText(s);
    }


    private static DotHandler handlerOf(NarrowPrivateView context) {
        return context.handler;
    }

    private static OnPrivateClickListener clickListenerOf(NarrowPrivateView context) {
        return context.clickListener;
    }


    public interface OnPrivateClickListener {
        void onClick2();
    }


}
