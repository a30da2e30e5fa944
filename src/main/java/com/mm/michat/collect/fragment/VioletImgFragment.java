/*
 * Fills one page from an image entry passed in through the fragment's arguments: its picture goes
 * to the image view and its name and detail go to the two text views.
 */
package com.mm.michat.collect.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.collect.bean.MarriageDetailInfoBean;

/** One page of the violet VIP dialog: a benefit's picture, name and description. */
public class VioletImgFragment extends Fragment {

    public static VioletImgFragment newInstance(MarriageDetailInfoBean.VipInfoDTO.ImageDTO image) {
        Bundle args = new Bundle();
        // Passed as a Parcelable in the arguments, so the fragment can be rebuilt from its
        // arguments alone.
        args.putParcelable("image", image);
        VioletImgFragment fragment = new VioletImgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.h7b_fragment_image_detail, container, false);
        // Assumes the fragment was built with newInstance. Without those arguments, getArguments
        // returns null here.
        MarriageDetailInfoBean.VipInfoDTO.ImageDTO image = getArguments().getParcelable("image");
        // Glide.with(this) ties the image request to this fragment's lifecycle.
        Glide.with(this).load(image.getImg()).into((ImageView) view.findViewById(R.id.h7b_iv_image));
        ((TextView) view.findViewById(R.id.h7b_tv_title)).setText(image.getItem_name());
        ((TextView) view.findViewById(R.id.h7b_tv_detail)).setText(image.getDetail());
        return view;
    }
}
