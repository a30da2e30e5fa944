package com.mm.michat.liveroom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

import butterknife.ButterKnife;

/**
 * The audience page of a two-person live room: three alternative layouts (a list, a second list,
 * a grid), an empty state with a retry button and the bottom bar; its views are bound by
 * LiveTakeTwoAudiceFragmentBinder.
 */
public class LiveTakeTwoAudiceFragment2 extends Fragment {

    public RelativeLayout layout_no_user;
    public RelativeLayout rl_bottom;
    public LinearLayout layout_grid;
    public RelativeLayout rl_bullet_animal;
    public RelativeLayout layout_live_take_two_audice_fragment_type1;
    public RelativeLayout layout_live_take_two_audice_fragment_type2;
    public LinearLayout layout_live_take_two_audice_fragment_type3;
    public RelativeLayout layout_top_title;
    public RoundButton rb_button_again;
    public RelativeLayout layout_videochat_empty;
    public EasyRecyclerView recyclerView;
    public EasyRecyclerView recyclerView_list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.h7b_fragment_take_two_audience, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
