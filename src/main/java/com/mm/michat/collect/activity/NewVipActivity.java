/*
 * Shows two membership tiers, violet on page 0 and gold on page 1, in a ViewPager with a tab
 * indicator above it. initView sizes two brick cards and parks the second one off to the right. It
 * also creates the pager adapter over an empty fragment list and adds a scroll listener that
 * blends the background color and slides the bricks. initData fetches the tier list
 * asynchronously; onSuccess fills the fragments and tier texts and depends on pagerAdapter from
 * initView. currentPage, set when a page is selected, lets brick taps switch pages.
 */
package com.mm.michat.collect.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.mm.framework.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.bean.NewVipListBean;
import com.mm.michat.collect.fragment.NewVipFragment;
import com.mm.michat.collect.utils.ScaleTransitionPagerTitleView2;
import com.mm.michat.common.base.MichatBaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AvatarHelper;
import unnamed.BlindDateHttpApi;
import unnamed.DensityUtils;
import unnamed.HttpCallback;
import unnamed.CommonNavigatorAdapter;
import unnamed.IPagerIndicator;
import unnamed.IPagerTitleView;
import unnamed.ProfilePagerAdapter;
import unnamed.StatusBarHelper;
import unnamed.ViewPagerHelper;
import unnamed.ArgbUtils;

/**
 * Full-screen activity that draws its own header; hasTitleBar returns false.
 */
public class NewVipActivity extends MichatBaseActivity {

    @BindView(R.id.rb_tips_violet)
    public RoundButton rb_tips_violet;
    @BindView(R.id.tv_time_violet)
    public TextView tv_time_violet;

    @BindView(R.id.rb_tips_gold)
    public RoundButton rb_tips_gold;
    @BindView(R.id.tv_time_gold)
    public TextView tv_time_gold;
    @BindView(R.id.rl_base)
    public RelativeLayout rl_base;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
    @BindView(R.id.ll_home_brick)
    public LinearLayout ll_home_brick;
    @BindView(R.id.ll_other_brick)
    public LinearLayout ll_other_brick;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    //fragments
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Updated in onPageSelected. onClick reads it so a tap on the brick already showing does
     * nothing.
     */
    private int currentPage = 0;
    private ProfilePagerAdapter pagerAdapter;

    /**
     * Pixels the bricks move for one whole page of scrolling; computed in initView.
     */
    private int slideDistance;
    /**
     * Set in initView and read by the tab adapter. getCount treats null as zero tabs.
     */
    private String[] tabTitles;

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar set non-translucent; initView still pads rl_base by the status bar height.
        StatusBarHelper.setStatusBarTranslucent(this, false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_new_vip;
    }

    /**
     * The back icon closes the screen. Each brick tap switches to its own page only when the other
     * page is current.
     */
    @OnClick({R.id.iv_back, R.id.ll_home_brick, R.id.ll_other_brick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_home_brick:
                if (currentPage == 1) viewPager.setCurrentItem(0);
                break;
            case R.id.ll_other_brick:
                if (currentPage == 0) viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        // Asynchronous fetch. onFail is empty, so on failure the pager stays with no fragments.
        BlindDateHttpApi.getInstance().fetchNewVipList(new HttpCallback<NewVipListBean>() {
            @Override
            public void onSuccess(NewVipListBean newVipListBean) {

                try {
                    // Only errno "0" is handled; any other value leaves the screen unfilled.
                    if ("0".equals(newVipListBean.getErrno())) {
                        NewVipListBean.DataDTO gold;
                        NewVipListBean.DataDTO violet;
                        List<NewVipListBean.DataDTO> list = newVipListBean.getData();
                        // Needs at least two entries. If entry 0 has key "gold" it is gold;
                        // otherwise entry 1 is taken as gold and entry 0 as violet. Any exception
                        // in this block, such as a short or null list, is caught and ignored, and
                        // any steps already done stay in effect.
                        if ("gold".equals(list.get(0).getKey())) {
                            gold = list.get(0);
                            violet = list.get(1);
                        } else {
                            gold = list.get(1);
                            violet = list.get(0);
                        }
                        // Violet is added first and gold second to match the tab order and the
                        // violet-to-gold color blend in onPageScrolled.
                        fragments.add(NewVipFragment.newInstance(violet, newVipListBean.getMode(), 0));
                        fragments.add(NewVipFragment.newInstance(gold, newVipListBean.getMode(), 1));
                        // Tells the adapter that the list it was built with now holds two
                        // fragments.
                        pagerAdapter.notifyDataSetChanged();

                        String achieveText = gold.getHave_vip();
                        String discountText = gold.getActivity();
                        tv_time_gold.setText(achieveText);
                        // The discount badge shows only for non-empty activity text; otherwise it
                        // is hidden with GONE.
                        if (!TextUtils.isEmpty(discountText)) {
                            rb_tips_gold.setText(discountText);
                            rb_tips_gold.setVisibility(View.VISIBLE);
                        } else {
                            rb_tips_gold.setVisibility(View.GONE);
                        }

                        achieveText = violet.getHave_vip();
                        discountText = violet.getActivity();
                        tv_time_violet.setText(achieveText);
                        if (!TextUtils.isEmpty(discountText)) {
                            rb_tips_violet.setText(discountText);
                            rb_tips_violet.setVisibility(View.VISIBLE);
                        } else {
                            rb_tips_violet.setVisibility(View.GONE);
                        }

                    }
                } catch (Exception ex) {}

            }

            @Override
            public void onFail(int errno, String message) {
            }
        });
    }

    @Override
    public void initView() {

        int statusBarHeight = AvatarHelper.getStatusBarHeight(this);
        // Top padding equal to the status bar height keeps the content below the status bar.
        rl_base.setPadding(0, statusBarHeight, 0, 0);

        int screenWidth = DensityUtils.getScreenWidth(this);

        int radiusborder = DensityUtils.dp2px(this, 35);
        // Example: a 1080px-wide screen at density 3 gives radiusborder 105 and 30dp = 90, so
        // itemBrickWidth = 1080 - 90 - 105 = 885.
        int itemBrickWidth = screenWidth - DensityUtils.dp2px(this, 30) - radiusborder;

        //砖块宽度占屏幕宽度-75
        ViewGroup.LayoutParams params = ll_home_brick.getLayoutParams();
        params.width = itemBrickWidth;
        ll_home_brick.setLayoutParams(params);

        params = ll_other_brick.getLayoutParams();
        params.width = itemBrickWidth;
        ll_other_brick.setLayoutParams(params);

        //卡片滑动距离
        slideDistance = itemBrickWidth + DensityUtils.dp2px(this, 15) - radiusborder;

        // Example: 885 + 90 = 975. The second brick starts that far right of the first.
        int otherStartPus = itemBrickWidth + DensityUtils.dp2px(this, 30);
        ll_other_brick.setTranslationX(otherStartPus);

        //tab标题
        tabTitles = new String[]{"紫钻特权", "金钻特权"};

        //金钻
        int colorGold = Color.parseColor("#ECA408");
        //紫钻
        int colorViolet = Color.parseColor("#E034FF");

        //tab栏
        initMagicIndicator();

        //viewpager
        pagerAdapter = new ProfilePagerAdapter<>(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // With only two pages, all visual motion is driven by position plus offset. Tab title
        // clicks and brick taps both go through setCurrentItem and so end up here.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //紫钻为0%，金钻为100%
                float evaluate = positionOffset;
                // Within position 0, an offset of 0.5 gives a color halfway between violet and
                // gold. When page 1 is settled, its offset is 0, which gives violet, and the snap
                // below corrects that.
                int evaluateColor = ArgbUtils.evaluate(evaluate, colorViolet, colorGold);
                rl_base.setBackgroundColor(evaluateColor);

                // The bricks follow position plus offset, so they settle at their exact page
                // positions when a scroll ends at offset 0.
                ll_home_brick.setTranslationX(-slideDistance * (position + positionOffset));
                ll_other_brick.setTranslationX(-slideDistance * (position + positionOffset) + otherStartPus);

                // At offset 0 the pager is resting on a page, so the exact tier color replaces the
                // blended one.
                if (positionOffset == 0) {
                    if (position == 0) {
                        //紫钻特权
                        rl_base.setBackgroundColor(colorViolet);
                    } else {
                        //金钻特权
                        rl_base.setBackgroundColor(colorGold);
                    }
                }
            }

            @Override
            public void onPageSelected(int i) {
                currentPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }

    /**
     * Builds the tab strip from tabTitles and links it to the pager through ViewPagerHelper.bind.
     * Needs tabTitles and viewPager to be set first, as initView does.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns zero until tabTitles is assigned.
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(DensityUtils.dp2px(context, 4));
                indicator.setLineWidth(DensityUtils.dp2px(context, 12));
                indicator.setRoundRadius(DensityUtils.dp2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                // Every tab uses a white indicator line, 12dp wide and 4dp tall with 2dp rounded
                // corners.
                indicator.setColors(Color.parseColor("#ffffff"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index2) {
                ScaleTransitionPagerTitleView2 titleView = new ScaleTransitionPagerTitleView2(context);
                titleView.setMinScale(0.73f);
                titleView.setText(tabTitles[index2]);
                titleView.setTextSize(18);
                titleView.setNormalColor(Color.parseColor("#ffffff"));
                titleView.setSelectedColor(Color.parseColor("#f1f1f1"));
                // Tapping a title moves the pager to that index. index2 is final so the listener
                // can capture it.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index2);
                    }
                });

                return titleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // 超过两个tab时按位置分配权重
                if (tabTitles.length <= 2) {
                    return super.getTitleWeight(context, index);
                }
                if (index == 0) {
                    return 2.0f;
                } else if (index == 1) {
                    return 1.2f;
                } else {
                    return 1.0f;
                }
            }
        });

        magic_indicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(magic_indicator, viewPager);
    }

}
