/*
 * Shows a bottom sheet that fills the screen width and 60% of its height, with two pages of
 * RequestLoveListFragment for the male and female guest tabs under a MagicIndicator tab bar.
 * onCreate reads the room and anchor ids from the arguments. onCreateView sizes and places the
 * window. onViewCreated then fills the parallel titles and fragments lists before it builds the
 * navigator, whose adapter reads those titles. updateCount can later rewrite one tab title and the
 * header total, but only once the navigator adapter exists.
 */
package com.mm.michat.collect.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.mm.framework.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.mm.michat.R;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.collect.fragment.RequestLoveListFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDialogFragment;
import unnamed.CommonNavigatorAdapter;
import unnamed.IPagerIndicator;
import unnamed.IPagerTitleView;
import unnamed.ProfilePagerAdapter;
import unnamed.DensityUtils;
import unnamed.ViewPagerHelper;

public class RequestLoveListDialog extends BaseDialogFragment {


    /**
     * Bound from dialog_request_love through Butter Knife; initView, initNavigator and updateCount
     * use these views after the view has been created.
     */
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    /**
     * Read from the "room_id" and "anchor_id" arguments and passed unchanged to both page
     * fragments; they stay null when the dialog has no arguments.
     */
    private String roomId;
    private String anchorId;
    /**
     * Kept so updateCount can refresh the tab titles; it is null until initNavigator runs, which
     * is why updateCount checks it.
     */
    private CommonNavigatorAdapter navigatorAdapter;
    /**
     * fragments and titles are parallel by index, so index 0 is the male tab and index 1 the
     * female tab; initView appends to both, so it must run only once per view.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.dialog_request_love;
}


    /**
     * Fills the two tabs and gives the pager an adapter built on the child fragment manager, so
     * the pages belong to this dialog rather than to the activity.
     */
    private void initView() {
        titles.add("男嘉宾");
        titles.add("女嘉宾");
        // The first page gets "1" as its third argument and the second page gets "2".
        fragments.add(RequestLoveListFragment.newInstance(roomId, anchorId, "1"));
        fragments.add(RequestLoveListFragment.newInstance(roomId, anchorId, "2"));
        viewPager.setAdapter(
                new ProfilePagerAdapter<>(
                        getChildFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows titles, so the bar shows two tabs once initView has run.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(0);
                linePagerIndicator.setColors(Color.parseColor("#ff7a21"));
                // The indicator line is 1dp high, converted to pixels for the current screen
                // density.
                linePagerIndicator.setLineHeight(DensityUtils.dip2px(context, 1.0));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FF7A21"));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A title click moves the pager; the ViewPagerHelper.bind call below
                        // carries the pager's scroll back to the indicator.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // Binding comes after setNavigator so the indicator follows page scrolls through the
        // navigator that was just set.
        ViewPagerHelper.bind(magic_indicator, viewPager);
    }

    /**
     * Returns true only when the hosting activity is a BaseLiveActivityK1 whose femaleStageLayout
     * is GONE; any exception here, such as a different activity type or a null field, gives false.
     */
    public boolean isHeaderGone() {
        try {
            if (((BaseLiveActivityK1) super.activity).femaleStageLayout.getVisibility() == View.GONE){
                return true;
            }else {
                return false;
            }
        }catch (Exception e){
            return false;
        }
    }

    /**
     * Works the same way as isHeaderGone, but checks anchorSlotLayout.
     */
    public boolean isBottomGone() {
        try {
            if (((BaseLiveActivityK1) super.activity).anchorSlotLayout.getVisibility() == View.GONE){
                return true;
            }else {
                return false;
            }
        }catch (Exception e){
            return false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            roomId = arguments.getString("room_id");
            anchorId = arguments.getString("anchor_id");
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before super.onCreateView builds the content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            View view = window.getDecorView();
            view.setPadding(0, 0, 0, 0);
            // 获取window的LayoutParams
            WindowManager.LayoutParams attributes = window.getAttributes();
            // 设置dialog的宽度为当前手机屏幕的宽度
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            // 高度为屏幕高度的60%
            int height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.6);
            attributes.height = height;
            // Full width plus bottom gravity places the dialog at the bottom edge; the window
            // animation style is applied together with these attributes.
            attributes.gravity = Gravity.BOTTOM;
            attributes.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(attributes);
            window.setBackgroundDrawable(new ColorDrawable());
            //使Dialog背景透明
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View v = super.onCreateView(inflater, container, savedInstanceState);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before initNavigator, because the navigator adapter's getCount and
        // getTitleView read the titles that initView adds.
        initView();
        initNavigator();
    }

    /**
     * type 0 rewrites the first tab, and any other type is used as the index itself, so it must be
     * 1 for the two-entry list. The tab shows unauth, while the header shows male plus female; for
     * example, male 3 and female 4 give "(7)". Before initNavigator has run, the call does
     * nothing.
     */
    public void updateCount(int type, int unauth, int male, int female) {
        if (titles != null && navigatorAdapter != null) {
            if (type == 0) {
                titles.set(type, "男嘉宾(" + unauth + ")");
            } else {
                titles.set(type, "女嘉宾(" + unauth + ")");
            }
            // Rebuilds the title views so that the changed titles strings appear.
            navigatorAdapter.notifyDataSetChanged();
            tv_title.setText("上麦相亲嘉宾(" + (male + female) + ")");
        }
    }
}
