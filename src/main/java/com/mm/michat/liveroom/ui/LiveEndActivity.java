/*
 * initView fills the views once from the launching intent's extras and keeps only the anchor id
 * for later use. All three buttons go through onViewClicked, which follows the anchor, opens their
 * profile or finishes.
 */
package com.mm.michat.liveroom.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import unnamed.AccountManager2;
import unnamed.FollowApi;
import unnamed.HttpCallback;
import unnamed.Navigator;
import unnamed.ToastUtil2;

/**
 * Shown when a live show has ended: the anchor (extras "userid", "headpho", "nickname") and how
 * many watched ("watchnum"), with buttons to follow the anchor, open their profile, or go back to
 * the other live shows.
 */
public class LiveEndActivity extends MichatBaseActivity {

    /**
     * Public so LiveEndActivityBinder can assign them.
     */
    public ImageView ivHeadbg;
    public CircleImageView rivHeadpho;
    public TextView txtNickname;
    public TextView txtFollow;
    public TextView txtWatchNum;
    public TextView txtMainPage;
    public TextView txtLiveList;

    /**
     * Anchor id from the userid extra; both the follow call and the profile link use it.
     */
    private String userId;

    @Override
    public int getLayoutResId() {
        return R.layout.h7c_live_end_activity;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        userId = getIntent().getStringExtra("userid");
        String headpho = getIntent().getStringExtra("headpho");
        // The same avatar URL is loaded into both the background image and the round head image.
        Glide.with(this).load(headpho).into(ivHeadbg);
        Glide.with(this).load(headpho).into(rivHeadpho);
        txtNickname.setText(getIntent().getStringExtra("nickname"));
        String watchNum = getIntent().getStringExtra("watchnum");
        // A missing or empty count leaves the text blank instead of showing the suffix on its own;
        // otherwise the count gets a fixed suffix, so 120 shows as 120 followed by it.
        txtWatchNum.setText(TextUtils.isEmpty(watchNum) ? "" : watchNum + "人看过");
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.txt_follow) {
            // On success the button switches to the followed label and is disabled, so the request
            // is not sent again; on failure the message is toasted and the button stays usable.
            new FollowApi().follow(AccountManager2.getInstance().getCurrentPage(), userId, new HttpCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    txtFollow.setText(R.string.h7c_followed);
                    txtFollow.setEnabled(false);
                }

                @Override
                public void onFail(int error, String message) {
                    ToastUtil2.show(message);
                }
            });
        } else if (id == R.id.txt_main_page) {
            Navigator.openUserInfo(this, userId);
        } else if (id == R.id.txt_live_list) {
            // Finishing goes back to the screen that launched this one.
            finish();
        }
    }
}
