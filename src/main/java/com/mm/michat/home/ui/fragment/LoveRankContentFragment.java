package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mm.michat.personal.model.SysParamBean;

/**
 * The intimacy ranking of the ranking page: like RankContentFragment, with intimacy lists. A love
 * list loads only when asked, so each one is refreshed as its page's view comes up.
 */
public class LoveRankContentFragment extends RankContentFragment {

    public static LoveRankContentFragment newInstance(SysParamBean.MenuBean menu, String subTabName) {
        LoveRankContentFragment fragment = new LoveRankContentFragment();
        fragment.setArguments(args(menu, subTabName));
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager manager, Fragment list, View view, Bundle state) {
                ((LoveRankListFragment) list).onRefresh();
            }
        }, false);
    }

    @Override
    protected Fragment createList(String dataType, String timeType) {
        return LoveRankListFragment.newInstance(dataType, timeType);
    }
}
