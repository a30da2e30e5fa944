/*
 * setText rebuilds one TextView tab per string, all of equal width, and select fills the chosen
 * tab while the rest show only coloured text. A tap selects its tab first and then calls the
 * listener; the selection made by setText never calls it.
 */
package com.mm.framework.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** A row of tabs of which one is selected; a tap selects a tab and tells the listener. */
public class SwitchMultiButton extends LinearLayout {

    /** Told the position and text of the tab that was tapped. */
    public interface OnSwitchListener {
        /**
         * position is the tab's index in the list passed to setText.
         */
        void onSwitch(int position, String tabText);
    }

    private static final int SELECTED_COLOR = Color.parseColor("#FF5A8C");

    private OnSwitchListener onSwitchListener;
    /**
     * Survives setText, so the selection carries over to a rebuilt row wherever it still fits.
     */
    private int selectedTab;

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public SwitchMultiButton setText(List<String> texts) {
        removeAllViews();
        for (int i = 0; i < texts.size(); i++) {
            final int position = i;
            final TextView tab = new TextView(getContext());
            tab.setText(texts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs even when the tab is already selected, and the listener is then told
                    // again.
                    select(position);
                    if (onSwitchListener != null) {
                        onSwitchListener.onSwitch(position, tab.getText().toString());
                    }
                }
            });
            // Width 0 with weight 1 shares the row equally among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Keeps the old selection, capped at the last tab: a selection of 3 with a new list of two
        // gives 1; an empty list gives 0, with no tabs to paint.
        select(Math.min(selectedTab, Math.max(0, texts.size() - 1)));
        return this;
    }

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
    }

    private void select(int position) {
        selectedTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            // The selected tab is filled with the accent colour and shows white text; the others
            // are transparent with accent-coloured text.
            tab.setBackgroundColor(i == position ? SELECTED_COLOR : Color.TRANSPARENT);
            tab.setTextColor(i == position ? Color.WHITE : SELECTED_COLOR);
        }
    }
}
