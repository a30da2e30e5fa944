package com.mm.michat.zego.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

import butterknife.ButterKnife;

/**
 * A live room's ranking page: the list, and under it the user's own place (rank, avatar, name,
 * sex, value) with the gap to the place above; its views are bound by RankAverageFragmentBinder.
 */
public class RankAverageFragment extends Fragment {

    public ImageView iv_ranking;
    public TextView tv_ranking;
    public CircleImageView cir_head;
    public TextView nickname;
    public RoundButton rb_lady;
    public RoundButton rb_man;
    public TextView tv_value;
    public LinearLayout ll_rush_rank;
    public TextView tv_user_disparity_text;
    public TextView tv_user_disparity_value;
    public TextView tv_title;
    public TextView txt_devote;
    public EasyRecyclerView recycler_view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.h7b_fragment_rank_average, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /** The "rush the ranking" button: takes the user back to the room to send gifts. */
    public void onViewClick(View view) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
