/*
 * Builds a horizontal row of small coloured pill-shaped text badges from values held by the
 * chained setters. The setters only store fields. build() clears the row and adds one badge per
 * qualifying value in a fixed order (sex, level, guard, fans medal, first recharge, fate,
 * newcomer), each through addBadge. reset() clears both the fields and the shown badges, so a
 * recycled row starts empty before new values are set.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The row of small badges in front of a name in the live chat: sex, level, guard, fans medal,
 * first recharge, blind-date fate and newcomer. Set the values after reset(), then build().
 */
public class UserTagView extends LinearLayout {

    private String userLevel;
    private String guardId;
    private String fansMedalName;
    private String fansMedalLevel;
    private String firstPunch;
    private String sex;
    private String fate;
    /**
     * Only the value 1 yields the newcomer badge; reset() returns it to 0.
     */
    private int isNew;

    public UserTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public UserTagView reset() {
        userLevel = null;
        guardId = null;
        fansMedalName = null;
        fansMedalLevel = null;
        firstPunch = null;
        sex = null;
        fate = null;
        isNew = 0;
        removeAllViews();
        return this;
    }

    public UserTagView setUserLevel(String userLevel) {
        this.userLevel = userLevel;
        return this;
    }

    public UserTagView setGuardId(String guardId) {
        this.guardId = guardId;
        return this;
    }

    public UserTagView setFansMedalName(String fansMedalName) {
        this.fansMedalName = fansMedalName;
        return this;
    }

    public UserTagView setFansMedalLevel(String fansMedalLevel) {
        this.fansMedalLevel = fansMedalLevel;
        return this;
    }

    public UserTagView setFirstPunch(String firstPunch) {
        this.firstPunch = firstPunch;
        return this;
    }

    public UserTagView setSex(String sex) {
        this.sex = sex;
        return this;
    }

    public UserTagView setFate(String fate) {
        this.fate = fate;
        return this;
    }

    public UserTagView setIsNew(int isNew) {
        this.isNew = isNew;
        return this;
    }

    /** Makes one badge for each value that is set (a "0" level or id counts as unset). */
    public void build() {
        // Clearing first keeps a second build() from appending a duplicate set of badges.
        removeAllViews();
        // Only "1" and "2" produce a sex badge; null or any other value shows none.
        if ("1".equals(sex)) {
            addBadge("♂", "#4A90E2");
        } else if ("2".equals(sex)) {
            addBadge("♀", "#FF5A8C");
        }
        if (isSet(userLevel)) {
            // For example a level "12" shows "Lv12", while "0" or empty shows nothing.
            addBadge("Lv" + userLevel, "#FFA726");
        }
        if (isSet(guardId)) {
            addBadge("守护", "#AB47BC");
        }
        if (!TextUtils.isEmpty(fansMedalName)) {
            // Name "Star" with level "5" gives "Star 5"; with level "0" or empty it gives just
            // "Star". A level without a name shows nothing.
            addBadge(fansMedalName + (isSet(fansMedalLevel) ? " " + fansMedalLevel : ""), "#EF5350");
        }
        // Unlike level and guard, only the exact string "1" counts here.
        if ("1".equals(firstPunch)) {
            addBadge("首充", "#26A69A");
        }
        if (!TextUtils.isEmpty(fate)) {
            addBadge(fate, "#FF7A21");
        }
        if (isNew == 1) {
            addBadge("新人", "#66BB6A");
        }
    }

    /**
     * Treats null, "" and "0" as absent; any other string, including "00" or "-1", counts as set.
     */
    private static boolean isSet(String value) {
        return !TextUtils.isEmpty(value) && !"0".equals(value);
    }

    /**
     * Each badge is 14dp tall with a 7dp corner radius, half its height, so both ends are fully
     * rounded. At density 2 that is 28px tall, with 8px side padding and a 6px gap to the next
     * badge.
     */
    private void addBadge(String text, String color) {
        float density = getResources().getDisplayMetrics().density;
        TextView badge = new TextView(getContext());
        badge.setText(text);
        badge.setTextSize(10);
        badge.setTextColor(Color.WHITE);
        badge.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor(color));
        background.setCornerRadius(7 * density);
        badge.setBackground(background);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (14 * density));
        params.rightMargin = (int) (3 * density);
        addView(badge, params);
    }
}
