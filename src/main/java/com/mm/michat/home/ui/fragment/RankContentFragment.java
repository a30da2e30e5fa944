/*
 * Builds one ranking page from a menu passed as JSON in the arguments. args() serialises the menu
 * with Gson and is shared with subclasses. onCreateView parses the menu back, creates one list per
 * sub-menu through createList, adds an equal-width title for each, and opens the page whose title
 * equals the stored sub-tab name. A subclass changes the kind of list by overriding createList.
 */
package com.mm.michat.home.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.personal.model.SysParamBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProfilePagerAdapter;

/**
 * One ranking of the ranking page (a rank menu): its time tabs (the menu's sub-menus) over a pager
 * with one ranking list per tab; the tab named subTabName is shown first.
 */
public class RankContentFragment extends Fragment {

    public static RankContentFragment newInstance(SysParamBean.MenuBean menu, String subTabName) {
        RankContentFragment fragment = new RankContentFragment();
        fragment.setArguments(args(menu, subTabName));
        return fragment;
    }

    /**
     * Package-visible so a subclass's factory builds the same arguments; the menu travels as a
     * JSON string and is rebuilt in onCreateView.
     */
    static Bundle args(SysParamBean.MenuBean menu, String subTabName) {
        Bundle args = new Bundle();
        args.putString("menu", new Gson().toJson(menu));
        args.putString("sub_tab", subTabName);
        return args;
    }

    /** The ranking list of a time tab. */
    protected Fragment createList(String dataType, String timeType) {
        // Each list gets the menu's type as its data type and its own tab's type as its time type.
        return RankListFragment.newInstance(dataType, timeType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.h7b_fragment_main, container, false);
        final LinearLayout tabs = view.findViewById(R.id.h7b_tabs);
        final ViewPager pager = view.findViewById(R.id.h7b_pager);
        // The arguments must come from args(), since both keys are read here without checks.
        SysParamBean.MenuBean menu = new Gson().fromJson(getArguments().getString("menu"), SysParamBean.MenuBean.class);
        String subTab = getArguments().getString("sub_tab");
        List<Fragment> fragments = new ArrayList<>();
        int first = 0;
        // A menu without sub-menus gives an empty pager with no titles.
        if (menu.summenu != null) {
            for (SysParamBean.MenuBean.SumMenu sum : menu.summenu) {
                final int index = fragments.size();
                // The last title equal to subTab wins; with no match, or a null subTab, the first
                // page opens. For sub-menus titled day, week and month with subTab "week", first
                // becomes 1.
                if (sum.titlename != null && sum.titlename.equals(subTab)) {
                    first = index;
                }
                fragments.add(createList(menu.type, sum.type));
                TextView title = new TextView(getContext());
                title.setText(sum.titlename);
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
        // Set after the adapter so the page exists. markTab is also called directly, because
        // opening page 0 is no change and may report no selection.
        pager.setCurrentItem(first);
        markTab(tabs, first);
        return view;
    }

    private static void markTab(LinearLayout tabs, int selected) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == selected ? Color.BLACK : Color.GRAY);
        }
    }
}
