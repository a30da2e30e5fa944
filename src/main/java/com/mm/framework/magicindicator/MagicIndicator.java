/*
 * Forwards each ViewPager page callback to the one navigator it holds, which is also its only
 * child view. setNavigator replaces both the child and the forwarding target. Until it is called,
 * the three callbacks do nothing.
 */
package com.mm.framework.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

/** Holds a navigator (tabs or dots) and passes the pager's page changes on to it. */
public class MagicIndicator extends FrameLayout implements ViewPager.OnPageChangeListener {

    private ViewPager.OnPageChangeListener navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The type bound makes the navigator both a view and a listener, so one object serves as child
     * and as target.
     */
    public <T extends View & ViewPager.OnPageChangeListener> void setNavigator(T navigator) {
        removeAllViews();
        this.navigator = navigator;
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }
}
