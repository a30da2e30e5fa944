/*
 * Builds the home screen's first tab from the system parameters saved in settings, and holds the
 * search filter that its child lists read. initView parses the stored JSON, adds one page and one
 * equal-width title per nearlist entry, and colours the selected title. The fragment stays
 * registered with EventBus from onCreate to onDestroy. A SearchFilterEvent replaces the filter
 * fields and the label list, and then a SearchLabelChangedEvent is posted, so listeners see the
 * new values when they react.
 */
package com.mm.michat.home.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.mm.michat.R;
import com.mm.michat.collect.fragment.MarriageSquareFragment;
import com.mm.michat.home.entity.SearchLabelBean;
import com.mm.michat.personal.model.SysParamBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.PrefKeys;
import unnamed.ProfilePagerAdapter;
import unnamed.SearchFilterEvent;
import unnamed.SearchLabelChangedEvent;
import unnamed.SettingsStore;

/**
 * The "first" tab of the home screen: a title strip over a pager with one user list per tab of
 * the system parameters' nearlist (the marriage square for a "blind" tab, recommendations else). It keeps the search filter its lists read (labels, age, area,
 * verification, VIP): the search screen's SearchFilterEvent sets it (ageValue holds the chosen
 * labels, which the lists send first) and a SearchLabelChangedEvent tells the lists to reload.
 */
public class MainFragment extends BaseFragment {

    /**
     * Replaced with a new list on each filter event and never changed in place, so a reference
     * taken earlier keeps the old labels.
     */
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
        // With no stored value, the parser gets an empty string. A null result or a missing
        // nearlist leaves the pager with no pages and no titles.
        SysParamBean sysParam = SysParamBean.paseSysPamData(
                new SettingsStore(PrefKeys.SYS_PARAM).getString(PrefKeys.SYS_PARAM_KEY, ""));
        // Emptied first so that a repeated initView does not double the pages and titles.
        fragments.clear();
        tabs.removeAllViews();
        if (sysParam != null && sysParam.nearlist != null) {
            for (SysParamBean.NearlistBean tab : sysParam.nearlist) {
                // index is the new page's position. It is captured per title so that a tap selects
                // that title's own page.
                final int index = fragments.size();
                fragments.add("blind".equals(tab.type) ? MarriageSquareFragment.newInstance(tab) : RecommendFragment.newInstance(tab));
                TextView title = new TextView(getContext());
                title.setText(tab.name);
                title.setGravity(Gravity.CENTER);
                title.setOnClickListener(v -> pager.setCurrentItem(index));
                // Width 0 with weight 1 gives every title an equal share of the strip.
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
        // Colours the first title at start, since no page change is reported for it; with no
        // titles the loop does nothing.
        markTab(tabs, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** Keeps the filter from the search screen; searchLabelList names each part that is set. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SearchFilterEvent event) {
        // event.marks, event.certificate and event.authen are dereferenced without null checks, so
        // they must be set.
        ageValue = event.marks;
        ageRange = event.ageRange;
        areaValue = event.area;
        authTypeValue = event.certificate.value == null ? "" : event.certificate.value;
        vipTypeValue = event.authen.value == null ? "" : event.authen.value;
        List<SearchLabelBean> labels = new ArrayList<>();
        // Each colon-separated mark becomes a label: the text after its first '|' is the name and
        // the whole mark is the value, so "3|tall" gives name "tall" and value "3|tall". An empty
        // marks string yields one empty mark, which addLabel skips.
        for (String mark : event.marks.split(":")) {
            addLabel(labels, mark.contains("|") ? mark.substring(mark.indexOf('|') + 1) : mark, mark);
        }
        // The remaining labels follow the marks in a fixed order: age range, area, verification,
        // VIP. A part whose value is empty gets no label.
        addLabel(labels, event.ageRange, event.ageRange);
        addLabel(labels, event.area, event.area);
        addLabel(labels, event.certificate.name, authTypeValue);
        addLabel(labels, event.authen.name, vipTypeValue);
        searchLabelList = labels;
        // Posted only after every field is set, so a list that reloads on this event reads the
        // complete new filter.
        EventBus.getDefault().post(new SearchLabelChangedEvent());
    }

    private static void addLabel(List<SearchLabelBean> labels, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            SearchLabelBean label = new SearchLabelBean();
            label.setName(name);
            label.setValue(value);
            labels.add(label);
        }
    }

    private static void markTab(LinearLayout tabs, int selected) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == selected ? Color.BLACK : Color.GRAY);
        }
    }
}
