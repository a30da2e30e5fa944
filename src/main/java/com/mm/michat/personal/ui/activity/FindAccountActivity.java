/*
 * Shows three find-account rows on a layout that carries its own top bar. Only the back icon and
 * the phone row react to clicks, and the phone row hands off to Navigator.
 */
package com.mm.michat.personal.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import unnamed.Navigator;

/**
 * Finding a lost account: by the bound phone number (opens that flow); WeChat and QQ are listed
 * too.
 */
public class FindAccountActivity extends MichatBaseActivity {

    /**
     * None of these is assigned in this class. initView reads the three SuperTextView rows, so
     * they must be set before it runs.
     */
    public ImageView ivStatusbg;
    public TextView tvCentertitle;
    public ImageView ivTopback;
    public RelativeLayout rlTitlebar;
    public SuperTextView stvFindbyphone;
    public SuperTextView stvFindbywx;
    public SuperTextView stvFindbyqq;

    @Override
    public int getLayoutResId() {
        return R.layout.h7c_find_account_activity;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        stvFindbyphone.setLeftString(getString(R.string.h7c_find_by_phone));
        stvFindbywx.setLeftString(getString(R.string.h7c_find_by_wx));
        stvFindbyqq.setLeftString(getString(R.string.h7c_find_by_qq));
    }

    /**
     * Dispatches on the clicked view's id; any other id, the WeChat and QQ rows included, does
     * nothing.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_topback) {
            finish();
        } else if (id == R.id.stv_findbyphone) {
            Navigator.openFindAccountByPhone(this);
        }
    }
}
