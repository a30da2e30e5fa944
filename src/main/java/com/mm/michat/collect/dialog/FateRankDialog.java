/*
 * Bottom sheet with a day ranking and a week ranking in two tabbed FateRankFragment pages, a
 * header card for the my_ranking entry, and a panel for a rules web page. setupTabs builds the tab
 * strip and the pager. The public setRankData fills the header from a FateRankListBean and caches
 * it for the current tab, and the page listener reuses it to redraw the header when the tab
 * changes. showingLastPeriod is shared between the last-period button and the page listener so
 * that both pages stay on the same period. The rule address comes only from setRankData, so the
 * rules panel loads nothing until data has arrived.
 */
package com.mm.michat.collect.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.mm.framework.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.bean.FateRankListBean;
import com.mm.michat.collect.fragment.FateRankFragment;
import com.mm.michat.collect.widget.PileLayout;
import com.mm.michat.liveroom.view.CornersWebView;
import com.mm.michat.personal.ui.widget.NoScrollViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.LiveFinishEvent;
import unnamed.ProfilePagerAdapter;
import unnamed.LiveDialogHelper;
import unnamed.ViewPagerHelper;
import unnamed.CommonNavigatorAdapter;
import unnamed.IPagerIndicator;
import unnamed.IPagerTitleView;
import unnamed.WebViewCallback;
import unnamed.BaseDialogFragment;
import unnamed.DensityUtils;
import unnamed.Navigator;

public class FateRankDialog extends BaseDialogFragment {
    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;

    @BindView(R.id.viewPager)
    public NoScrollViewPager viewPager;

    @BindView(R.id.tv_ranking)
    public TextView tv_ranking;

    @BindView(R.id.iv_ranking)
    public ImageView iv_ranking;

    @BindView(R.id.nickname)
    public TextView nickname;

    @BindView(R.id.tv_value)
    public TextView tv_value;

    @BindView(R.id.tv_desc)
    public TextView tv_desc;

    @BindView(R.id.tv_last_day)
    public TextView tv_last_day;

    @BindView(R.id.pile_layout)
    public PileLayout pile_layout;

    @BindView(R.id.cirheadpho)
    public ImageView cirheadpho;

    @BindView(R.id.iv_head_rank)
    public ImageView iv_head_rank;

    @BindView(R.id.layout_game_info)
    public LinearLayout layout_game_info;

    @BindView(R.id.web_view)
    public CornersWebView web_view;
    @BindView(R.id.progress_bar_webinfo)
    public ProgressBar progress_bar_webinfo;
    @BindView(R.id.view_error_webinfo)
    public View view_error_webinfo;

    @BindView(R.id.rb_living)
    public RoundButton rb_living;

    /**
     * Rule page address taken from the latest setRankData call; loadRuleWebView returns without
     * loading while it is null or empty.
     */
    private String ruleUrl;

    private RankHandler rankHandler;

    /**
     * These lists are index-aligned: position 0 holds the day page and title, and position 1 the
     * week page and title.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private List<String> extraTitles = new ArrayList<>();

    /**
     * Last data shown for each tab, stored by setRankData under whichever page was current. It is
     * null until that tab has received data, and while it is null, switching to that tab leaves
     * the header unchanged.
     */
    private FateRankListBean dayRankData;
    private FateRankListBean weekRankData;
    /**
     * Starting page from the "index" argument; 0 when the argument is absent.
     */
    private int tabIndex;
    private int rankType;
    /**
     * Set by setRankData and opened by the ll_rush_rank click; null until data has arrived.
     */
    private String anchorUserId;

    private DismissListener dismissListener;
    /**
     * True while the pages show the previous period; the last-period button reads 返回 in that
     * state.
     */
    private boolean showingLastPeriod = false;

    /**
     * Called from onViewCreated so the bound views exist.
     */
    private void initView() {
        rankHandler = new RankHandler(new WeakReference<>(this));
        setupTabs();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            tabIndex = getArguments().getInt("index");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fate_rank;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = (int) (0.66 * getContext().getResources().getDisplayMetrics().heightPixels);
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * rb_rush posts a LiveFinishEvent tagged "rush_rank" and does not close the dialog itself.
     */
    @OnClick({R.id.rb_rush,R.id.iv_rule, R.id.iv_back_game_info, R.id.ll_last_day,R.id.ll_rush_rank})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rb_rush:
                EventBus.getDefault().post(new LiveFinishEvent("rush_rank"));
                break;
            case R.id.iv_rule:
                if (layout_game_info != null) {
                    layout_game_info.setVisibility(View.VISIBLE);
                }
                loadRuleWebView();
                break;
            case R.id.iv_back_game_info:
                if (layout_game_info != null) {
                    layout_game_info.setVisibility(View.GONE);
                }
                break;
            // Toggles the visible page between the current and previous period. Entering the
            // previous period hides the avatar pile and labels the button 返回; leaving restores
            // 上日榜单 on page 0 or 上周榜单 on page 1.
            case R.id.ll_last_day:
                String currentTab = null;
                int currentIndex = viewPager.getCurrentItem();
                if (currentIndex == 0) {
                    currentTab = "上日榜单";
                } else if (currentIndex == 1) {
                    currentTab = "上周榜单";
                }

                // In this class setTimeRange(false) goes with the previous period and
                // setTimeRange(true) with the current one, matching the checks in onPageSelected.
                FateRankFragment fragment = (FateRankFragment) fragments.get(currentIndex);
                if (showingLastPeriod) {
                    tv_last_day.setText(currentTab);
                    pile_layout.setVisibility(View.VISIBLE);
                    fragment.setTimeRange(true);
                } else {
                    tv_last_day.setText("返回");
                    pile_layout.setVisibility(View.GONE);
                    fragment.setTimeRange(false);
                }

                // The flag is flipped after the branch, so the branch tests the state being left.
                showingLastPeriod = !showingLastPeriod;

                break;
            case R.id.ll_rush_rank:
                Navigator.openUserPage(context,anchorUserId);
                break;
        }
    }

    /**
     * Returns "2" only for "girl"; any other value, including null, gives "1".
     */
    private String sexToRankType(String var) {
        String rankType = "1";
        if ("girl".equals(var)) {
            rankType = "2";
        }
        return rankType;
    }

    /**
     * Fills fragments and tabTitles, which the click handler, the page listener and the title
     * views all index by pager position (0 for day, 1 for week).
     */
    private void setupTabs() {
        tabTitles.add("日榜");
        tabTitles.add("周榜");
        fragments.add(FateRankFragment.newInstance("day"));
        fragments.add(FateRankFragment.newInstance("week"));

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(tabTitles.get(index));
                clipPagerTitleView.setTextColor(Color.parseColor("#b3ffffff"));
                clipPagerTitleView.setClipColor(Color.parseColor("#FF2CC2"));
                clipPagerTitleView.setTextSize(DensityUtils.scaleTextSize(context, 12));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Draws a pill almost as tall as the 30dp strip: its height is 30dp minus one 1dp
                // line top and bottom, its radius is half that height, and it is raised by one
                // line. For example, 90px and 3px give a height of 84 and a radius of 42.
                float navigatorHeight = DensityUtils.dip2px(context, 30);
                float lineHeight = DensityUtils.dip2px(context, 1);
                indicator.setLineHeight(navigatorHeight - 2 * lineHeight);
                indicator.setRoundRadius((navigatorHeight - 2 * lineHeight) / 2);
                indicator.setYOffset(lineHeight);
                indicator.setColors(Color.parseColor("#ffffff"));
                return indicator;
            }
        });

        magic_indicator.setNavigator(commonNavigator);
        // Binds the strip to the pager so the highlight follows swipes, while the title clicks
        // above move the pager.
        ViewPagerHelper.bind(magic_indicator, viewPager);

        ProfilePagerAdapter adapter = new ProfilePagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        // A nonzero index opens the week tab. The label is set here because the page listener is
        // only added after this call, so it doesn't run for this first change.
        if (tabIndex != 0) {
            viewPager.setCurrentItem(tabIndex);
            tv_last_day.setText("上周榜单");
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position /*新页面*/) {
                if (position == 0 && dayRankData != null) {
                    setRankData(dayRankData);
                } else if (position == 1 && weekRankData != null) {
                    setRankData(weekRankData);
                }
                FateRankFragment fragment = (FateRankFragment) fragments.get(position);
                String timeRange = fragment.getTimeRange();
                if (showingLastPeriod) {
                    if (timeRange.equals("now")) {
                        fragment.setTimeRange(false);
                    }
                    tv_last_day.setText("返回");
                } else {
                    if (timeRange.equals("last")) {
                        fragment.setTimeRange(true);
                    }
                    if (position == 0) {
                        tv_last_day.setText("上日榜单");
                    } else {
                        tv_last_day.setText("上周榜单");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Shows the spinner, then loads ruleUrl into the web view. The callback hides the spinner on
     * success; on error it blanks the page, hides the web view and shows the error view.
     */
    private void loadRuleWebView() {
        if (ruleUrl == null || TextUtils.isEmpty(ruleUrl)) return;
        setProgressBarVisibility(View.VISIBLE);
        if (web_view != null) {
            web_view.setCallback(new WebViewCallback() {
                @Override
                public void onLoadError(int code, String message, Object data) {
                    web_view.loadUrl("about:blank");
                    web_view.setVisibility(View.GONE);
                    setProgressBarVisibility(View.GONE);
                    setErrorViewVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadSuccess(String url, Object data) {
                    setProgressBarVisibility(View.GONE);
                }
            });
            web_view.setWebViewInfo(getContext(), web_view, ruleUrl);
            web_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Guarded so a call made while the view is unbound does nothing.
     */
    private void setErrorViewVisibility(int visibility) {
        if (view_error_webinfo != null) {
            view_error_webinfo.setVisibility(visibility);
        }
    }

    private void setProgressBarVisibility(int visibility) {
        if (progress_bar_webinfo != null) {
            progress_bar_webinfo.setVisibility(visibility);
        }
    }

    public interface DismissListener {
        void onConfirm();
        void onCancel();
        void onDismiss();
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public static class RankHandler extends Handler {
        private WeakReference<FateRankDialog> dialogRef;

        private RankHandler(WeakReference<FateRankDialog> ref) {
            this.dialogRef = ref;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try {
                if (dialogRef == null || dialogRef.get() == null) return;

            } catch (Exception e) {
            }
        }
    }

    /**
     * The whole body runs inside one try, so an exception at any step, such as a null my_ranking
     * or ranking, stops the update and leaves the remaining views unchanged.
     */
    public void setRankData(FateRankListBean value) {
        try{
            FateRankListBean rankData = value;
            ruleUrl = rankData.getRule();
            int currentIndex = viewPager.getCurrentItem();
            String receiveTime = rankData.getReceice_time();
            String resultTime = rankData.getResult_time();

            // The data is cached for whichever page is current at the time of the call, not
            // according to its own content.
            if (currentIndex == 0) {
                dayRankData = rankData;
            } else {
                weekRankData = rankData;
            }
            // While the previous period is shown, the description uses result_time instead of
            // receive_time; a null value clears the text.
            if (showingLastPeriod) {
                receiveTime = resultTime;
            }

            String desc = receiveTime == null ? "" : receiveTime;
            tv_desc.setText(desc);

            FateRankListBean.MyRankingDTO myRanking = rankData.getMy_ranking();
            int isLiving = myRanking.getIs_living();
            String rankingValue = myRanking.getRanking();
            if (isLiving == 1) {
                rb_living.setVisibility(View.VISIBLE);
            } else {
                rb_living.setVisibility(View.GONE);
            }

            // The view's tag remembers the last address loaded, so the same avatar isn't fetched
            // again on each call.
            if (!TextUtils.isEmpty(myRanking.getAnchor_headpho()) && !myRanking.getAnchor_headpho().equals(cirheadpho.getTag())) {
                LiveDialogHelper.loadImageHighPriority(myRanking.getAnchor_headpho(), cirheadpho);
            }
            cirheadpho.setTag(myRanking.getAnchor_headpho());
            nickname.setText(myRanking.getAnchor_nickname());
            tv_value.setText("缘分值：" + myRanking.getScore());
            anchorUserId = myRanking.getAnchor_userid();

            // Ranks 1 to 3 show a medal image and hide the text; for example, "2" shows
            // fate_rank_sec, while any other value, such as "7", is shown as text.
            if (rankingValue.equals("1") || rankingValue.equals("2") || rankingValue.equals("3")) {
                iv_ranking.setVisibility(View.VISIBLE);
                tv_ranking.setVisibility(View.GONE);
            } else {
                iv_ranking.setVisibility(View.GONE);
                tv_ranking.setVisibility(View.VISIBLE);
            }
            if (rankingValue.equals("1")) {
                iv_head_rank.setImageResource(R.drawable.fate_rank_first);
            } else if (rankingValue.equals("2")) {
                iv_head_rank.setImageResource(R.drawable.fate_rank_sec);
            } else if (rankingValue.equals("3")) {
                iv_head_rank.setImageResource(R.drawable.fate_rank_thir);
            } else {
                tv_ranking.setText(rankingValue);
            }
            // The avatar pile is rebuilt only when last_data has entries; a null or empty list
            // leaves the previous avatars in place.
            List<String> list = rankData.getLast_data();
            if (list != null && list.size() > 0) {
                pile_layout.removeAllViews();
                LayoutInflater inflater = LayoutInflater.from(context);
                for (String avatar : list) {
                    CircleImageView circleImageView = (CircleImageView) inflater.inflate(R.layout.item_circle_image_fate_rank, pile_layout, false);
                    if (!TextUtils.isEmpty(avatar)) {
                        LiveDialogHelper.loadImageWithDefault(avatar, circleImageView , sexToRankType(avatar));
                    } else {
                        // Empty entries still add a default image, so the pile keeps one view per
                        // list item.
                        circleImageView.setImageResource(R.drawable.shanlian_default);
                    }
                    pile_layout.addView(circleImageView);
                }
            }

        }catch (Exception e){
        }
    }
}
