package com.mm.michat.home.ui.fragment;

import androidx.fragment.app.Fragment;

import com.mm.michat.personal.model.SysParamBean;

/** The intimacy ranking of the ranking page: like RankContentFragment, with intimacy lists. */
public class LoveRankContentFragment extends RankContentFragment {

    public static LoveRankContentFragment newInstance(SysParamBean.MenuBean menu, String subTabName) {
        LoveRankContentFragment fragment = new LoveRankContentFragment();
        fragment.setArguments(args(menu, subTabName));
        return fragment;
    }

    @Override
    protected Fragment createList(String dataType, String timeType) {
        return LoveRankListFragment.newInstance(dataType, timeType);
    }
}
