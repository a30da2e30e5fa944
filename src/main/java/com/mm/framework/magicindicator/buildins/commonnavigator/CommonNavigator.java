/*
 * Rebuilds its whole view tree from the adapter in init(), on setAdapter and whenever the adapter
 * reports a change. The tree is an indicator behind a horizontal row of titles, wrapped in a
 * HorizontalScrollView unless adjust mode is on. onLayout records each title's bounds into
 * positions, a list shared with the indicator and read by scrollTo. Pager callbacks then drive the
 * titles' states, the indicator's offset and the scroll position, while currentIndex keeps the
 * selected page across rebuilds. setAdjustMode takes effect only at the next init().
 */
package com.mm.framework.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonNavigatorAdapter;
import unnamed.IPagerIndicator;
import unnamed.IPagerTitleView;

/**
 * A row of titles with an indicator over them, built from a CommonNavigatorAdapter. In adjust
 * mode the titles share the width by their weights; otherwise they keep their own widths and the
 * row scrolls to keep the current title in view.
 */
public class CommonNavigator extends FrameLayout implements ViewPager.OnPageChangeListener {

    private boolean adjustMode;
    private CommonNavigatorAdapter adapter;
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    /**
     * Title bounds, rebuilt on every layout. The same list object is handed to the indicator, so
     * clearing and refilling it keeps the indicator current.
     */
    private final List<Rect> positions = new ArrayList<>();
    private int currentIndex;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        init();
    }

    private void init() {
        // Clearing the fields first means that, with no adapter, onLayout and the pager callbacks
        // see a null titleContainer and return early.
        removeAllViews();
        scrollView = null;
        titleContainer = null;
        indicator = null;
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        indicator = adapter.getIndicator(context);
        // Only an indicator that is a View is added to the tree. Any other still receives the
        // position and scroll calls.
        if (indicator instanceof View) {
            // The indicator is drawn under the titles.
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            // In adjust mode each width is 0 with the adapter's weight, so the titles split the
            // row: weights 1 and 2 over 300 px give 100 and 200 px. Otherwise each title takes its
            // own width.
            LinearLayout.LayoutParams params = adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, adapter.getTitleWeight(context, i))
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            titleContainer.addView((View) title, params);
        }
        if (adjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            // fillViewport stretches the content to the scroll view's width when the titles are
            // narrower, so the MATCH_PARENT row and indicator cover the whole strip.
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Clamps a remembered index after the count shrinks. With index 4, a change to 3 titles
        // sets it to 2; with 0 titles it becomes 0.
        if (currentIndex >= count) {
            currentIndex = Math.max(0, count - 1);
        }
        // Applies the selected and deselected states to the freshly created title views.
        onPageSelected(currentIndex);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        // Bounds are relative to titleContainer, which shares the content frame's origin with the
        // indicator, so the indicator can draw at them directly.
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View child = titleContainer.getChildAt(i);
            positions.add(new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()));
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
            // Re-places the indicator and the scroll at the settled page with zero offset, since
            // layout can change title widths.
            indicator.onPageScrolled(currentIndex, 0, 0);
        }
        scrollTo(currentIndex, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (titleContainer == null) {
            return;
        }
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            // The title at position leaves by the offset, the next one enters by it, and all
            // others are set fully left. For position 1 and offset 0.25, title 1 leaves at 0.25,
            // title 2 enters at 0.25, and titles 0 and 3 leave at 1.
            if (i == position) {
                title.onLeave(i, count, positionOffset, true);
            } else if (i == position + 1) {
                title.onEnter(i, count, positionOffset, true);
            } else {
                title.onLeave(i, count, 1f, true);
            }
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        scrollTo(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        // Stored before the null check, so a selection made before any titles exist is applied by
        // the next init().
        currentIndex = position;
        if (titleContainer == null) {
            return;
        }
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** Scrolls the row so that the point between title position and the next one is centred. */
    private void scrollTo(int position, float offset) {
        if (scrollView == null || positions.isEmpty()) {
            return;
        }
        // Both indices are clamped to the last title, so on the last page current and next are the
        // same rect and the offset has no effect.
        Rect current = positions.get(Math.min(position, positions.size() - 1));
        Rect next = positions.get(Math.min(position + 1, positions.size() - 1));
        // Blends the two centres: centres at 50 and 150 with offset 0.5 give 100. Scrolling to 100
        // minus half the width puts that point in the middle. HorizontalScrollView clamps values
        // beyond its range.
        float center = current.centerX() + (next.centerX() - current.centerX()) * offset;
        scrollView.scrollTo((int) (center - getWidth() / 2f), 0);
    }
}
