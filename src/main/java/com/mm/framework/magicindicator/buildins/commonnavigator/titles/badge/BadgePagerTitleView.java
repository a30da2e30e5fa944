/*
 * Passes every title callback through to the inner title, and holds the badge view as a second
 * child that it positions by hand. After the normal FrameLayout pass, onLayout works out the inner
 * title's text bounds and moves the badge to the anchor value chosen by each rule plus that rule's
 * offset. An axis with no rule keeps the position FrameLayout gave it. With auto-cancel on,
 * selection calls setBadgeView(null), which removes the badge and clears the field, so the badge
 * must be set again to reappear.
 */
package com.mm.framework.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.BadgeRule;
import unnamed.IPagerTitleView;

/**
 * Wraps a title and lays a badge (a count, a dot) over it, placed by an x and a y rule against the
 * title's text. With auto-cancel on, selecting the title removes the badge.
 */
public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {

    private IPagerTitleView innerPagerTitleView;
    private View badgeView;
    private BadgeRule xBadgeRule;
    private BadgeRule yBadgeRule;
    private boolean autoCancelBadge = true;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        if (this.innerPagerTitleView != null) {
            removeView((View) this.innerPagerTitleView);
        }
        this.innerPagerTitleView = innerPagerTitleView;
        // Index 0 places the title first in drawing order, so the badge is drawn over it.
        addView((View) innerPagerTitleView, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setBadgeView(View badgeView) {
        if (this.badgeView != null) {
            removeView(this.badgeView);
        }
        this.badgeView = badgeView;
        // A null badge only removes the previous one.
        if (badgeView != null) {
            addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setXBadgeRule(BadgeRule xBadgeRule) {
        this.xBadgeRule = xBadgeRule;
    }

    public void setYBadgeRule(BadgeRule yBadgeRule) {
        this.yBadgeRule = yBadgeRule;
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        this.autoCancelBadge = autoCancelBadge;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // With no badge, or an inner title that is not a View, there is nothing to place.
        if (badgeView == null || !(innerPagerTitleView instanceof View)) {
            return;
        }
        View inner = (View) innerPagerTitleView;
        // The text's bounds: a TextView's text is centred in it; any other title counts whole.
        float contentLeft = inner.getLeft();
        float contentRight = inner.getRight();
        float contentTop = inner.getTop();
        if (inner instanceof TextView) {
            TextView textView = (TextView) inner;
            float textWidth = textView.getPaint().measureText(textView.getText().toString());
            float textHeight = textView.getPaint().getFontMetrics().bottom - textView.getPaint().getFontMetrics().top;
            // The text is taken as centred in the TextView. A title at left 0, 100 px wide, with
            // 60 px of text, gives content from 20 to 80.
            contentLeft = inner.getLeft() + (inner.getWidth() - textWidth) / 2;
            contentRight = contentLeft + textWidth;
            contentTop = inner.getTop() + (inner.getHeight() - textHeight) / 2;
        }
        int x = badgeView.getLeft();
        int y = badgeView.getTop();
        if (xBadgeRule != null) {
            // anchor() gives contentRight for CONTENT_RIGHT and contentTop otherwise, and that
            // value is used as-is for either axis. A CONTENT_RIGHT x rule with offset -5 and
            // contentRight 80 puts the badge's left edge at 75.
            x = (int) (anchor(xBadgeRule.getAnchor(), contentRight, contentTop) + xBadgeRule.getOffset());
        }
        if (yBadgeRule != null) {
            y = (int) (anchor(yBadgeRule.getAnchor(), contentRight, contentTop) + yBadgeRule.getOffset());
        }
        // Keeps the badge's measured size and only moves it.
        badgeView.layout(x, y, x + badgeView.getMeasuredWidth(), y + badgeView.getMeasuredHeight());
    }

    private float anchor(BadgeAnchor anchor, float contentRight, float contentTop) {
        return anchor == BadgeAnchor.CONTENT_RIGHT ? contentRight : contentTop;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onSelected(index, totalCount);
        }
        if (autoCancelBadge) {
            // The badge is dropped as soon as its page is selected; onDeselected does not bring it
            // back.
            setBadgeView(null);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }
}
