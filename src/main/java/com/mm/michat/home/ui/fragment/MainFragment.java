package com.mm.michat.home.ui.fragment;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.mm.michat.R;
import com.mm.michat.collect.fragment.MarriageSquareFragment;
import com.mm.michat.home.entity.SearchLabelBean;
import com.mm.michat.personal.model.SysParamBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.PrefKeys;
import unnamed.ProfilePagerAdapter;
import unnamed.SettingsStore;

/**
 * The "first" tab of the home screen: a title strip over a pager with one user list per tab of
 * the system parameters' nearlist (the marriage square for a "blind" tab, recommendations else). It keeps the search filter its lists read (labels, age, area,
 * verification, VIP).
 */
public class MainFragment extends BaseFragment {

    public List<SearchLabelBean> searchLabelList = new ArrayList<>();
    public String ageValue = "";
    public String ageRange = "";
    public String areaValue = "";
    public String authTypeValue = "";
    public String vipTypeValue = "";

    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.h7b_fragment_main;
    }

    @Override
    public void initView() {
        final LinearLayout tabs = contentView.findViewById(R.id.h7b_tabs);
        final ViewPager pager = contentView.findViewById(R.id.h7b_pager);
        SysParamBean sysParam = SysParamBean.paseSysPamData(
                new SettingsStore(PrefKeys.SYS_PARAM).getString(PrefKeys.SYS_PARAM_KEY, ""));
        fragments.clear();
        tabs.removeAllViews();
        if (sysParam != null && sysParam.nearlist != null) {
            for (SysParamBean.NearlistBean tab : sysParam.nearlist) {
                final int index = fragments.size();
                fragments.add("blind".equals(tab.type) ? MarriageSquareFragment.newInstance(tab) : RecommendFragment.newInstance(tab));
                TextView title = new TextView(getContext());
                title.setText(tab.name);
                title.setGravity(Gravity.CENTER);
                title.setOnClickListener(v -> pager.setCurrentItem(index));
                tabs.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
        }
        pager.setAdapter(new ProfilePagerAdapter<>(getChildFragmentManager(), fragments));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markTab(tabs, position);
            }
        });
        markTab(tabs, 0);
    }

    private static void markTab(LinearLayout tabs, int selected) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == selected ? Color.BLACK : Color.GRAY);
        }
    }
}
