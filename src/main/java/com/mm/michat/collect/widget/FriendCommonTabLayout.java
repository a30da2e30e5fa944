/*
 * Builds a horizontal row of tabs inside one LinearLayout child, with one inflated
 * friend_layout_tab view per TabEntity, and gives the selected tab its own text color and
 * background. setTabData copies the entities and calls rebuildTabs, which inflates each tab, tags
 * it with its index and wires a click handler. Clicks go through setCurrentTab, which records
 * lastTab, restyles every tab via updateSelection and, when fragments were supplied, asks
 * TabFragmentManager to show the matching fragment. Style setters convert units and rerun
 * updateTabStyles over the built tabs, and the current index survives state saving through a
 * Bundle that wraps the superclass state.
 */
package com.mm.michat.collect.widget;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mm.michat.R;

import java.util.ArrayList;

import unnamed.OnTabSelectListener;
import unnamed.StringUtils;
import unnamed.TabEntity;
import unnamed.TabFragmentManager;

/**
 * des:通用TabLayout
 */

public class FriendCommonTabLayout extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {
    private Context context;

    private LinearLayout tabContainer;//tab容器
    private int currentTab;//当前位置
    private int tabCount;//tab总数

    /**
     * This view's own list: setTabData clears it and adds the caller's entities, so later adds or
     * removes on the caller's list do not reach it.
     */
    private ArrayList<TabEntity> tabEntities = new ArrayList<>();
    private float tabPadding;//tab左右padding
    private OnTabSelectListener tabSelectListener;
    private Drawable selectBackground;
    private Drawable normalBackground;

    /**
     * Index that was selected before the most recent setCurrentTab; setTabData resets it to 0.
     */
    private int lastTab;

    private float textsize;
    private int textUnselectColor;
    private int textSelectColor;
    private float tabHeight;//tab的高度
    private float tabWidth;//tab的宽度
    private boolean tabSpaceEqual;//tab是否等分
    private static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;
    private static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * Pixel height taken from an explicit layout_height; it stays 0 for match_parent, wrap_content
     * or when there are no attrs.
     */
    private int layoutHeight;

    private OvershootInterpolator interpolator = new OvershootInterpolator(1.5f);
    private boolean animationEnabled = true;

    public FriendCommonTabLayout(Context context) {
        this(context, null, 0);
    }

    public FriendCommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private void initAttributes(Context context, AttributeSet attrs) {
        // Reads the styleable values by index, with pixel defaults converted from dp or sp; dpToPx
        // and spToPx dereference the context field, so that field must be assigned before this
        // runs.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FriendCommonTabLayout);
        // load defaults
        // textsize
        textsize = ta.getDimension(8, spToPx(13));
        textSelectColor = ta.getColor(6, Color.parseColor("#ffffff"));
        textUnselectColor = ta.getColor(7, Color.parseColor("#AAffffff"));
        tabSpaceEqual = ta.getBoolean(5, true);
        // The default padding depends on tabSpaceEqual from the line above: 0dp for equal tabs,
        // 10dp otherwise, so these two reads must stay in this order.
        tabPadding = ta.getDimension(4, dpToPx(tabSpaceEqual ? 0 : 10));
        selectBackground = ta.getDrawable(3);
        normalBackground = ta.getDrawable(0);
        tabHeight = ta.getDimension(1, dpToPx(24));
        tabWidth = ta.getDimension(2, dpToPx(50));
        ta.recycle();
    }

    public FriendCommonTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);//重写onDraw方法,需要调用这个方法来清除flag
        setClipChildren(false);
        setClipToPadding(false);
        // Assigned before initAttributes, whose unit conversions read this field.
        this.context = context;

        tabContainer = new LinearLayout(context);
        addView(tabContainer);
        initAttributes(context, attrs);

        //get layout_height
        String height = attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_height");
        // Compares the raw attribute string with the decimal strings of the two constants, so only
        // an explicit dimension reaches the typed lookup.
        if (height != null && !height.equals(MATCH_PARENT + "") && !height.equals(WRAP_CONTENT + "")) {
            int[] systemAttrs = {android.R.attr.layout_height};
            TypedArray a = context.obtainStyledAttributes(attrs, systemAttrs);
            layoutHeight = a.getDimensionPixelSize(0, WRAP_CONTENT);
            a.recycle();
        }
        // startPoint and endPoint are field initializers, which run before this constructor body,
        // so they are already non-null here.
        animator = ValueAnimator.ofObject(new TabEvaluator(), startPoint, endPoint);
        animator.addUpdateListener(this);
    }





    /**
     * Sets the title and applies the entity's unselected color when it has one. It then installs
     * the click handler and adds the view at index position. With tabSpaceEqual each tab gets
     * width 0 and weight 1 so the row is split evenly; otherwise it wraps its content. Layout
     * params are chosen only here, so a changed tabSpaceEqual affects tabs only after the next
     * rebuildTabs.
     */
    private void initTabView(final int position, View view) {
        TextView tv_tab_title = (TextView) view.findViewById(R.id.tv_tab_title);
        tv_tab_title.setText(tabEntities.get(position).getTitle());
        if (!StringUtils.isEmpty(tabEntities.get(position).getUnselectColor())) {
            tv_tab_title.setTextColor(Color.parseColor(tabEntities.get(position).getUnselectColor()));
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index comes from the tag that rebuildTabs set. Tapping the tab that is
                // already current only reports onTabReselect, leaving selection and fragments
                // unchanged.
                int position = (int) v.getTag();
                if (currentTabOf(FriendCommonTabLayout.this) != position) {
                    setCurrentTab(position);
                    if (tabSelectListenerOf(FriendCommonTabLayout.this) != null) {
                        tabSelectListenerOf(FriendCommonTabLayout.this).onTabSelect(position);
                    }
                } else {
                    if (tabSelectListenerOf(FriendCommonTabLayout.this) != null) {
                        tabSelectListenerOf(FriendCommonTabLayout.this).onTabReselect(position);
                    }
                }
            }
        });
        /** 每一个Tab的布局参数 */
        LinearLayout.LayoutParams params =
                tabSpaceEqual ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f) :
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tabContainer.addView(view, position, params);
    }

    /**
     * Restyles every tab for the new selection. The text color falls back to the layout-wide
     * colors unless the entity has both of its own colors, and the background swaps between the
     * two drawables. Both callers set currentTab before calling, so position and currentTab name
     * the same tab.
     */
    private void updateSelection(int position) {
        for (int i = 0; i < tabCount; i++) {
            View tabView = tabContainer.getChildAt(i);
            boolean isSelect = i == position;
            TextView tab_title = (TextView) tabView.findViewById(R.id.tv_tab_title);
            LinearLayout tab_tap = (LinearLayout) tabView.findViewById(R.id.ll_tap);
            if (StringUtils.isEmpty(tabEntities.get(i).getUnselectColor()) || StringUtils.isEmpty(tabEntities.get(i).getSelectColor())) {//判断没有设置选中和未选中的画直接修改颜色
                tab_title.setTextColor(isSelect ? textSelectColor : textUnselectColor);
            } else {
                // Entity colors must be strings Color.parseColor accepts, such as "#RRGGBB"; it
                // throws IllegalArgumentException otherwise.
                tab_title.setTextColor(Color.parseColor(i == currentTab ? tabEntities.get(i).getSelectColor() : tabEntities.get(i).getUnselectColor()));
            }

            tab_tap.setMinimumHeight((int) tabHeight);
            tab_tap.setMinimumWidth((int) tabWidth);
            tab_tap.setBackground(isSelect ? selectBackground : normalBackground);
        }
    }


    /**
     * Applies the same color and background rules as updateSelection, plus padding, text size and
     * minimum sizes. It walks tabCount children, so before the first setTabData it does nothing.
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View tabView = tabContainer.getChildAt(i);
            tabView.setPadding((int) tabPadding, 0, (int) tabPadding, 0);
            TextView tab_title = (TextView) tabView.findViewById(R.id.tv_tab_title);
            LinearLayout tab_tap = (LinearLayout) tabView.findViewById(R.id.ll_tap);
            if (StringUtils.isEmpty(tabEntities.get(i).getUnselectColor()) || StringUtils.isEmpty(tabEntities.get(i).getSelectColor())) {//判断没有设置选中和未选中的画直接修改颜色
                tab_title.setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
            } else {
                tab_title.setTextColor(Color.parseColor(i == currentTab ? tabEntities.get(i).getSelectColor() : tabEntities.get(i).getUnselectColor()));
            }

            // textsize is already in pixels from spToPx, so the PX unit keeps it from being scaled
            // a second time.
            tab_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
            tab_tap.setMinimumHeight((int) tabHeight);
            tab_tap.setMinimumWidth((int) tabWidth);
            tab_tap.setBackground(i == currentTab ? selectBackground : normalBackground);
        }
    }

    private ValueAnimator animator;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        View currentTabView = tabContainer.getChildAt(this.currentTab);
        TabPoint p = (TabPoint) animation.getAnimatedValue();
        invalidate();
    }

    /**
     * 简单的属性动画估值器
     */
    public class TabEvaluator implements TypeEvaluator<TabPoint> {
        @Override
        public TabPoint evaluate(float fraction, TabPoint startValue, TabPoint endValue) {
            // Linear interpolation per axis: start x 0, end x 100 and fraction 0.25 give x 25.
            float left = startValue.x + (endValue.x - startValue.x) * fraction;
            float top = startValue.y + (endValue.y - startValue.y) * fraction;
            TabPoint p = new TabPoint();
            p.x = left;
            p.y = top;
            return p;
        }
    }

    public class TabPoint {
        public TabPoint() {
        }

        public float x;
        public float y;
    }

    private TabPoint startPoint = new TabPoint();
    private TabPoint endPoint = new TabPoint();

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle produced by onSaveInstanceState is unwrapped; any other state goes
        // straight to the superclass.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            currentTab = bundle.getInt("mCurrentTab");
            state = bundle.getParcelable("instanceState");
            // Restyling is skipped when the restored tab is 0 or no tabs are built yet; a later
            // setTabData resets currentTab to 0 anyway.
            if (currentTab != 0 && ((LinearLayout) tabContainer).getChildCount() > 0) {
                updateSelection(currentTab);
            }
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The keys written here must match those read in onRestoreInstanceState.
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("mCurrentTab", currentTab);
        return bundle;
    }

    public int getTabCount() {
        return tabCount;
    }

    /**
     * 联动Fragment
     */
    private TabFragmentManager fragmentAdapter;

    /**
     * The fragment manager is created before the tabs are built, but no fragment is shown until
     * setCurrentTab runs.
     */
    public void setTabData(ArrayList<TabEntity> tabEntities, FragmentActivity fa, int containerViewId, ArrayList<Fragment> fragments) {
        fragmentAdapter = new TabFragmentManager(fa.getSupportFragmentManager(), containerViewId, fragments);
        setTabData(tabEntities);
    }

    public void setTabData(ArrayList<TabEntity> tabEntities) {
        if (tabEntities == null || tabEntities.size() == 0) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }

        // Both indices go back to 0, so rebuildTabs styles the first tab as selected.
        this.lastTab = 0;
        this.currentTab = 0;
        this.tabEntities.clear();
        this.tabEntities.addAll(tabEntities);


        rebuildTabs();
    }

    public void rebuildTabs() {
        // Clearing first keeps repeated calls from stacking duplicate tabs, and tabCount follows
        // the new list size.
        tabContainer.removeAllViews();
        this.tabCount = tabEntities.size();
        View tabView;
        for (int i = 0; i < tabCount; i++) {
            tabView = View.inflate(context, R.layout.friend_layout_tab, null);
            tabView.setTag(i);
            initTabView(i,tabView);
        }
        updateTabStyles();
    }

    /**
     * Neither checks the index range nor compares it with the current tab. Only clicks notify the
     * listener; calling this from code does not.
     */
    public void setCurrentTab(int currentTab) {
        this.lastTab = this.currentTab;
        this.currentTab = currentTab;
        updateSelection(currentTab);

        if (fragmentAdapter != null) {//设置了联动fragment
            fragmentAdapter.showFragment(currentTab);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public float getTabPadding() {
        return tabPadding;
    }

    public boolean isTabSpaceEqual() {
        return tabSpaceEqual;
    }

    public float getTextsize() {
        return textsize;
    }

    public int getTextSelectColor() {
        return textSelectColor;
    }

    public int getTextUnselectColor() {
        return textUnselectColor;
    }



    public void setTabPadding(float tabPadding) {
        // Takes dp but stores pixels, so getTabPadding returns pixels: 10dp at density 3 gives 30.
        this.tabPadding = dpToPx(tabPadding);
        updateTabStyles();
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
        updateTabStyles();
    }

    public void setTextsize(float textsize) {
        // Takes sp but stores pixels, which getTextsize returns.
        this.textsize = spToPx(textsize);
        updateTabStyles();
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        updateTabStyles();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
        updateTabStyles();
    }



    public Drawable getmSelectBackground() {
        return selectBackground;
    }

    /**
     * Does not restyle; the new drawable shows on the next updateSelection or updateTabStyles.
     */
    public void setmSelectBackground(Drawable mSelectBackground) {
        this.selectBackground = mSelectBackground;
    }

    public Drawable getmNormalBackground() {
        return normalBackground;
    }

    public void setmNormalBackground(Drawable mNormalBackground) {
        this.normalBackground = mNormalBackground;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    /**
     * dp转px
     */
    public int dpToPx(float dpVal) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int spToPx(float spVal) {
        return (int) (spVal * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * tab must index a built tab; getChildAt returns null for other indices.
     */
    public TextView getTitleView(int tab) {
        View tabView = tabContainer.getChildAt(tab);
        TextView tv_tab_title = (TextView) tabView.findViewById(R.id.tv_tab_title);
        return tv_tab_title;
    }

    /**
     * Static accessors the anonymous click handler uses to read the outer instance's fields.
     */
    private static int currentTabOf(FriendCommonTabLayout context) {
        return context.currentTab;
    }

    private static OnTabSelectListener tabSelectListenerOf(FriendCommonTabLayout context) {
        return context.tabSelectListener;
    }

}
