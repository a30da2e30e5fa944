package com.mm.michat.chat.ui.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;

import java.util.List;

import unnamed.EmoticonAdapter;

/**
 * The pages of emoticons, set after set. Turning the pages tells the listener when another set
 * comes up and which page of the set shows, so the set's dots and tab can follow.
 */
public class EmoticonsFuncView extends ViewPager {

    /** Follows the pages: a new set, the page of a new set, the page within the same set. */
    public interface OnIndicatorListener {
        void onCurrentPageSetChange(PageSetEntity pageSetEntity);

        void onIndicatorPageChange(int pageSetId, int position, PageSetEntity pageSetEntity);

        void onPageSetSelected(int position, PageSetEntity pageSetEntity);
    }

    private EmoticonAdapter adapter;
    private OnIndicatorListener onIndicatorListener;
    private PageSetEntity currentPageSet;

    public EmoticonsFuncView(Context context) {
        this(context, null);
    }

    public EmoticonsFuncView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageSelected(position);
            }
        });
    }

    public void setOnIndicatorListener(OnIndicatorListener onIndicatorListener) {
        this.onIndicatorListener = onIndicatorListener;
    }

    public void setAdapter(EmoticonAdapter adapter) {
        this.adapter = adapter;
        currentPageSet = null;
        super.setAdapter(adapter);
        if (adapter != null) {
            pageSelected(getCurrentItem());
        }
    }

    /** Turns to the first page of the set, unless a page of it already shows. */
    public void setCurrentPageSet(PageSetEntity pageSetEntity) {
        if (adapter == null || pageSetEntity == currentPageSet) {
            return;
        }
        int start = 0;
        for (PageSetEntity set : adapter.getPageSetEntities()) {
            if (set == pageSetEntity) {
                setCurrentItem(start);
                return;
            }
            start += set.getPageCount();
        }
    }

    private void pageSelected(int position) {
        List<PageSetEntity> sets = adapter.getPageSetEntities();
        int start = 0;
        for (int i = 0; i < sets.size(); i++) {
            PageSetEntity set = sets.get(i);
            if (position < start + set.getPageCount()) {
                int inSet = position - start;
                boolean newSet = set != currentPageSet;
                currentPageSet = set;
                if (onIndicatorListener != null) {
                    if (newSet) {
                        onIndicatorListener.onCurrentPageSetChange(set);
                        onIndicatorListener.onIndicatorPageChange(i, inSet, set);
                    } else {
                        onIndicatorListener.onPageSetSelected(inSet, set);
                    }
                }
                return;
            }
            start += set.getPageCount();
        }
    }
}
