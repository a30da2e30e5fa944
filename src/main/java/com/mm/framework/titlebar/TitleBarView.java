/*
 * Builds a vertical layout in code: a status-bar spacer of height 0, then a 44dp RelativeLayout
 * holding a left group, a centred title and a right group. Each of the four side slots starts
 * GONE, and the setters make the first left or right slot visible; the second slots are reached
 * only through getLeftView and getRightView. Each slot listener reads the call field at tap time,
 * so setTitleBarCall can come before or after the setters, and taps are ignored while call is
 * null.
 */
package com.mm.framework.titlebar;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mm.framework.titlebar.barHelper.BarOrder;

/**
 * The title bar of MichatBaseActivity screens: a status-bar spacer over a 44dp bar with two left
 * slots, a centre title and two right slots. Taps on the slots go to the TitleBarCall.
 */
public class TitleBarView extends LinearLayout {

    /** Receives the taps on the bar's slots. */
    public interface TitleBarCall {
        /**
         * isLongClick is true when the first left slot is long-pressed and false for a plain tap.
         */
        void left_1_click(boolean isLongClick);

        void left_2_click();

        void right_1_click();

        void right_2_click();
    }

    /**
     * Has height 0 until setStatusBarEnabled sets it.
     */
    private final View statusBar;
    private final RelativeLayout bar;
    private final TextView left1, left2, center, right1, right2;
    /**
     * Kept as a field so setRightView can empty it and put another view in.
     */
    private final LinearLayout rightGroup;
    /**
     * May stay null; every listener checks it before calling.
     */
    private TitleBarCall call;

    public TitleBarView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        statusBar = new View(context);
        // -1 is MATCH_PARENT, so the spacer spans the width but takes no height yet.
        addView(statusBar, new LayoutParams(-1, 0));
        bar = new RelativeLayout(context);
        addView(bar, new LayoutParams(-1, dp(44)));
        LinearLayout leftGroup = new LinearLayout(context);
        leftGroup.setGravity(Gravity.CENTER_VERTICAL);
        left1 = slot(leftGroup);
        left2 = slot(leftGroup);
        // -2 wide and -1 tall, so the group is as wide as its visible slots and fills the 44dp
        // height.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, -1);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bar.addView(leftGroup, lp);
        center = new TextView(context);
        center.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        center.setSingleLine();
        lp = new RelativeLayout.LayoutParams(-2, -2);
        // Centres the title across the whole bar, whatever the widths of the side groups.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(center, lp);
        rightGroup = new LinearLayout(context);
        rightGroup.setGravity(Gravity.CENTER_VERTICAL);
        right1 = slot(rightGroup);
        right2 = slot(rightGroup);
        lp = new RelativeLayout.LayoutParams(-2, -1);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(rightGroup, lp);
        left1.setOnClickListener(v -> {
            if (call != null) call.left_1_click(false);
        });
        left1.setOnLongClickListener(v -> {
            if (call != null) call.left_1_click(true);
            // Returning true consumes the long press, so no plain click follows it.
            return true;
        });
        left2.setOnClickListener(v -> {
            if (call != null) call.left_2_click();
        });
        right1.setOnClickListener(v -> {
            if (call != null) call.right_1_click();
        });
        right2.setOnClickListener(v -> {
            if (call != null) call.right_2_click();
        });
    }

    /**
     * Adds a new GONE slot at the end of group, with 12dp side padding and 15sp text; left1 is
     * added before left2, so left1 sits nearer the left edge.
     */
    private TextView slot(LinearLayout group) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(12), 0, dp(12), 0);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setVisibility(GONE);
        group.addView(view, new LinearLayout.LayoutParams(-2, -1));
        return view;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: at density 2.75, 44dp is 121 + 0.5 → 121px; at density 1.5,
        // 12dp is 18 + 0.5 → 18px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitleBarCall(TitleBarCall call) {
        this.call = call;
    }

    /** Gives the spacer the height of the activity's status bar (for translucent status bars). */
    public void setStatusBarEnabled(Activity activity) {
        // getIdentifier returns 0 when the platform has no such dimen, and the spacer then stays
        // at height 0.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBar.getLayoutParams().height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        // The layout params were changed in place, so a new layout pass is needed before the new
        // height shows.
        statusBar.requestLayout();
    }

    public void setStatusBarResource(Activity activity, int res) {
        statusBar.setBackgroundResource(res);
    }

    /** The bar's background (the status-bar spacer keeps its own). */
    @Override
    public void setBackgroundResource(int res) {
        // Applies to the 44dp bar only; the outer layout and the spacer do not get this
        // background.
        bar.setBackgroundResource(res);
    }

    public void setTitleBarBackColor(int colorRes) {
        bar.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setCenterText(String text, int colorRes) {
        center.setText(text);
        center.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setLeftImage(int res) {
        // Puts the icon to the left of any text the slot already has.
        left1.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
        left1.setVisibility(VISIBLE);
    }

    public void setLeftText(String text, int colorRes) {
        left1.setText(text);
        left1.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        left1.setVisibility(VISIBLE);
    }

    public void setRightImage(int res) {
        right1.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
        right1.setVisibility(VISIBLE);
    }

    public void setRightText(String text, int colorRes) {
        right1.setText(text);
        right1.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        right1.setVisibility(VISIBLE);
    }

    /** Puts view in the right slots' place; taps on it go to right_1_click unless it handles them itself. */
    public void setRightView(View view) {
        // A view can have only one parent, so it is taken out of its old one first; addView would
        // fail otherwise.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // A listener already set on the view is kept; otherwise taps on it are reported as
        // right_1_click.
        if (!view.hasOnClickListeners()) {
            view.setOnClickListener(v -> {
                if (call != null) call.right_1_click();
            });
        }
        // This also removes both right slots, so right1 and right2 are no longer in the bar
        // afterwards.
        rightGroup.removeAllViews();
        rightGroup.addView(view);
    }

    public TextView getCenterView() {
        return center;
    }

    public View getLeftView(BarOrder order) {
        // Any value other than First, including null, gives the second slot.
        return order == BarOrder.First ? left1 : left2;
    }

    public View getRightView(BarOrder order) {
        return order == BarOrder.First ? right1 : right2;
    }
}
