/*
 * Opens a single honor by id. It takes userid and honorid from the intent. If both are present, it
 * adds one HonorsDetailFragment built from those ids into the layout container; otherwise it shows
 * a toast and closes. View binding, unbinding and image cache clearing follow the same lifecycle
 * as HonorsDetailActivity.
 */
package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.common.base.GiftBaseActivity;
import com.mm.michat.home.ui.fragment.HonorsDetailFragment;

import unnamed.ImageCacheUtil;
import unnamed.StatusBarHelper;
import unnamed.ToastUtil2;

public class HonorsDetailByIdActivity extends GiftBaseActivity {

    /**
     * Tag under which the single detail fragment is added.
     */
    private static final String DIALOG_TAG = "base_center_dialog";

    public Unbinder unbinder;

    public String userId;

    public String honorId;

    @Override
    public void initData() {

    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        userId = getIntent().getStringExtra("userid");
        honorId = getIntent().getStringExtra("honorid");
    }

    @Override
    public void initView() {
        StatusBarHelper.applyStatusBar(this);

        // A missing honor id shows 数据有误 ("data error") and closes. A missing user id shows 用户数据为空
        // ("user data empty") and closes. Both checks run before any fragment is created.
        if (TextUtils.isEmpty(honorId)) {
            ToastUtil2.showToast("数据有误");
            finish();
        } else {
            if (TextUtils.isEmpty(userId)) {
                ToastUtil2.showToast("用户数据为空");
                finish();
                return;
            }
            try {
                // The honor object is null here; the fragment receives only userId and honorId.
                HonorsDetailFragment detailFragment = HonorsDetailFragment.newInstance(null, userId, honorId);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.layout_honors_fragment, detailFragment, DIALOG_TAG);
                // commitAllowingStateLoss commits even after the activity state was saved, at the
                // cost of the fragment not being restored. An exception while adding is printed
                // and leaves the container empty.
                transaction.commitAllowingStateLoss();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the image memory cache each time the screen stops.
        ImageCacheUtil.clearMemoryCache(this);
    }

    @OnClick({R.id.iv_title_goback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_goback:
                finish();
                break;
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_honorsdetail_onefragment;
    }

}
