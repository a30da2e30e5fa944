/*
 * Shows a single honour of a user, which is either handed in whole or fetched by id. newInstance
 * puts the honour, the user id and the honour id in the arguments. onCreateView inflates the
 * layout and then either draws the given honour or asks the server for the user's info with honour
 * headers and picks the medal whose id matches. The view and honor fields are shared through
 * show(), which draws only while both are set, so a response arriving after the view is gone is
 * dropped.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.params.OtherUserInfoReqParam;

import unnamed.HomeApi;
import unnamed.HttpCallback;

/**
 * One honour (medal) of a user: its picture, name and whether the user has it (and hides it).
 * Given only the honour's id, it looks the honour up among the user's medals.
 */
public class HonorsDetailFragment extends Fragment {

    /**
     * Read again from the arguments each time the view is created. An honour set through
     * updateHonor before that is replaced, and one loaded from the server is fetched again after
     * the view is re-created.
     */
    private OtherUserInfoHonors honor;
    private View view;

    public static HonorsDetailFragment newInstance(OtherUserInfoHonors honor, String userId, String honorId) {
        Bundle args = new Bundle();
        args.putParcelable("honor", honor);
        args.putString("userid", userId);
        args.putString("honorid", honorId);
        HonorsDetailFragment fragment = new HonorsDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.h7b_fragment_image_detail, container, false);
        honor = getArguments().getParcelable("honor");
        if (honor != null) {
            show();
        } else {
            loadHonor(getArguments().getString("userid"), getArguments().getString("honorid"));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a late server response finds no view in show() and draws nothing.
        view = null;
    }

    /** The honour changed (it was hidden or shown). */
    public void updateHonor(OtherUserInfoHonors honor) {
        this.honor = honor;
        show();
    }

    private void loadHonor(String userId, final String honorId) {
        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
        param.userid = userId;
        param.gethonorheader = "Y";
        HomeApi.getInstance().getOtherUserInfo(param, new HttpCallback<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam user) {
                // A missing user or medal list leaves the inflated layout as it is, as onFail
                // below also does.
                if (user == null || user.medalsList == null) {
                    return;
                }
                for (OtherUserInfoHonors medal : user.medalsList) {
                    // Every matching medal is drawn in turn, so with duplicate ids the last one
                    // stays; when nothing matches, nothing is drawn.
                    if (honorId.equals(medal.id)) {
                        updateHonor(medal);
                    }
                }
            }

            @Override
            public void onFail(int error, String message) {
            }
        });
    }

    private void show() {
        if (view == null || honor == null) {
            return;
        }
        // is_own must be exactly "1"; any other value, null included, counts as not owned and
        // picks the not-obtained text.
        boolean own = "1".equals(honor.is_own);
        // An owned honour shows image_owner and falls back to image when that is null; an unowned
        // one always shows image.
        Glide.with(this).load(own && honor.image_owner != null ? honor.image_owner : honor.image)
                .into((ImageView) view.findViewById(R.id.h7b_iv_image));
        ((TextView) view.findViewById(R.id.h7b_tv_title)).setText(honor.name);
        ((TextView) view.findViewById(R.id.h7b_tv_detail)).setText(!own ? "未获得" : "1".equals(honor.ishide) ? "已获得（已隐藏）" : "已获得");
    }
}
