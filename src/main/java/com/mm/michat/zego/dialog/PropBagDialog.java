/*
 * Shows one prop's picture, name and description from the arguments. onViewCreated loads the
 * KEY_IMG value with Glide into iv_gif and sets the two texts. onViewClick closes the dialog only
 * when rb_sure is the clicked view.
 */
package com.mm.michat.zego.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.mm.michat.R;

import unnamed.BaseDialogFragment;

/**
 * Shows one prop from the user's prop bag: its picture, name and description (arguments KEY_IMG,
 * KEY_NAME, KEY_DESC); the sure button closes it.
 */
public class PropBagDialog extends BaseDialogFragment {

    /**
     * Argument keys; without arguments an empty Bundle is used, so every key reads as null.
     */
    public static final String KEY_IMG = "img";
    public static final String KEY_NAME = "name";
    public static final String KEY_DESC = "desc";

    /**
     * Set by PropBagDialogBinder; they must be bound before onViewCreated writes to them.
     */
    public ImageView iv_gif;
    public TextView tv_gif;
    public TextView tv_describe;

    @Override
    public int getLayoutId() {
        return R.layout.h7c_prop_bag_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDialog();
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        Glide.with(this).load(args.getString(KEY_IMG)).into(iv_gif);
        tv_gif.setText(args.getString(KEY_NAME));
        tv_describe.setText(args.getString(KEY_DESC));
    }

    public void onViewClick(View view) {
        if (view.getId() == R.id.rb_sure) {
            dismiss();
        }
    }
}
