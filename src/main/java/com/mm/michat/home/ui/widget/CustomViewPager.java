package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager inside a scroll view that takes the height of the page it shows, and never less
 * than the info height (the room left under the tabs). Each page registers its root view under
 * its position.
 */
public class CustomViewPager extends ViewPager {

    private final SparseArray<View> pages = new SparseArray<>();
    private int infoHeight;
    private int currentPosition;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInfoHeight(int infoHeight) {
        this.infoHeight = infoHeight;
    }

    /** Registers the root view of the page at position. */
    public void setObjectForPosition(View view, int position) {
        pages.put(position, view);
    }

    /** Measures again for the page at position. */
    public void resetHeight(int position) {
        currentPosition = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = infoHeight;
        View page = pages.get(currentPosition);
        if (page != null) {
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, page.getMeasuredHeight());
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
