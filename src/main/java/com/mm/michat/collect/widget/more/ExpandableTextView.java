/*
 * Shows a block of text cut to four lines, with a tap switch below it only when the text needs
 * more room. setContent resets to the collapsed state, lifts the line limit and posts show() to
 * run after layout, when the full line count is known. Taps on the switch flip the expanded flag
 * and call show() again, which sets the switch's label and visibility and the text's line limit
 * from that flag and the measured line count.
 */
package com.mm.michat.collect.widget.more;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A text cut to a few lines, with a "全文" / "收起" switch under it when it is longer. */
public class ExpandableTextView extends LinearLayout {

    /**
     * The line limit while collapsed, and the count the text must exceed before the switch
     * appears.
     */
    private static final int COLLAPSED_LINES = 4;

    private final TextView contentView;
    private final TextView switchView;
    private boolean expanded;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        contentView.setTextColor(Color.parseColor("#333333"));
        contentView.setTextSize(15);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        switchView = new TextView(context);
        switchView.setTextColor(Color.parseColor("#4A6AA6"));
        switchView.setTextSize(14);
        switchView.setVisibility(GONE);
        addView(switchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        switchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                show();
            }
        });
    }

    public void setContent(String content) {
        // New text always starts collapsed, whatever the previous text's state was.
        expanded = false;
        // Lifting the limit first makes the posted show() measure the whole new text, not a count
        // left capped at four by the previous collapsed text.
        contentView.setMaxLines(Integer.MAX_VALUE);
        contentView.setText(content);
        // The line count is known once the text has been laid out at the view's width.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                show();
            }
        });
    }

    private void show() {
        boolean longText = contentView.getLineCount() > COLLAPSED_LINES;
        // While expanded the switch stays shown, so the user can always collapse again.
        switchView.setVisibility(longText || expanded ? VISIBLE : GONE);
        switchView.setText(expanded ? "收起" : "全文");
        contentView.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
