/*
 * Builds a horizontally scrolling row of fixed-width tabs, one added per emoticon set. Each tab is
 * tagged with its set's uuid and reports taps to the listener with that set. setToolBtnSelect
 * highlights tabs by matching that tag, and the first tab added starts highlighted.
 */
package com.mm.michat.chat.ui.keyboard.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;

/** The row of tabs under the emoticon pages, one per emoticon set; a tap on a tab tells the listener. */
public class EmoticonsToolBarView extends HorizontalScrollView {

    /** Told the set whose tab was tapped. */
    public interface OnToolBarItemClickListener {
        void onToolBarItemClick(PageSetEntity pageSetEntity);
    }

    /**
     * A HorizontalScrollView holds a single child, so the tabs live in this inner LinearLayout.
     */
    private final LinearLayout tabs;
    private OnToolBarItemClickListener onToolBarItemClickListener;

    public EmoticonsToolBarView(Context context) {
        this(context, null);
    }

    public EmoticonsToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        // A wrap-content width lets the row grow wider than the view, which is what makes it
        // scroll.
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnToolBarItemClickListener(OnToolBarItemClickListener onToolBarItemClickListener) {
        this.onToolBarItemClickListener = onToolBarItemClickListener;
    }

    public void addPageSet(final PageSetEntity pageSetEntity) {
        TextView tab = new TextView(getContext());
        tab.setText("☺");
        tab.setTextSize(20);
        tab.setGravity(Gravity.CENTER);
        // The uuid tag is the only link setToolBtnSelect has from a tab back to its set.
        tab.setTag(pageSetEntity.getUuid());
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap with no listener set does nothing.
                if (onToolBarItemClickListener != null) {
                    onToolBarItemClickListener.onToolBarItemClick(pageSetEntity);
                }
            }
        });
        // Each tab is 56 dp wide, which is 112 px at density 2.
        int width = (int) (56 * getResources().getDisplayMetrics().density);
        tabs.addView(tab, new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT));
        // Only the very first tab is highlighted on adding. Later tabs change nothing until
        // setToolBtnSelect is called.
        if (tabs.getChildCount() == 1) {
            setToolBtnSelect(pageSetEntity.getUuid());
        }
    }

    /** Marks the tab of the set with this id as the current one. */
    public void setToolBtnSelect(String uuid) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            // The tab whose tag equals uuid gets the light grey background, and every other tab is
            // cleared. A null or unknown uuid leaves no tab highlighted.
            tab.setBackgroundColor(uuid != null && uuid.equals(tab.getTag()) ? Color.parseColor("#eeeeee") : Color.TRANSPARENT);
        }
    }
}
