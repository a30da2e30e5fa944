/*
 * Resolves whose guards to show, builds one tab per page title, then requests both guard lists
 * from HomeApi at the same time. Each response is parked in the pages array under its request
 * index. Only when both slots are filled does the ViewPager get an adapter, which builds a
 * UserGuardListShowFragment per page from that data plus the userid, headpho and source extras.
 * The tabs only switch the pager's current item.
 */
package com.mm.michat.personal.ui.activity;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.fragment.UserGuardListShowFragment;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.UserGuardListBean;

import unnamed.HomeApi;
import unnamed.HttpCallback;
import unnamed.ToastUtil2;

/**
 * The guards of a user (extra "userid", the signed-in user without it; "headpho" and "source"
 * are handed on): two pages, who guards them and whom they guard, loaded from the server, with
 * a tab for each.
 */
public class MyGuardListActivity extends MichatBaseActivity {

    /**
     * The request types share their indexes with TITLES and pages: index 0 is guard_me and index 1
     * is my_guard, so keep all three in the same order.
     */
    private static final String[] TYPES = {"guard_me", "my_guard"};
    private static final int[] TITLES = {R.string.h7c_guard_me, R.string.h7c_my_guard};

    public ViewPager viewPager;
    public RelativeLayout layout_back;
    public MagicIndicator magic_indicator;
    public ImageView ivStatusbg;

    /**
     * Holds one slot per request type. A slot stays null until its response arrives, and showPages
     * reads both slots.
     */
    private final UserGuardListBean.UserGuardListInfoBean[] pages = new UserGuardListBean.UserGuardListInfoBean[2];
    private String userId;

    @Override
    public int getLayoutResId() {
        return R.layout.h7c_my_guard_list_activity;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        userId = getIntent().getStringExtra("userid");
        if (userId == null) {
            userId = UserSession.getInstance().getUserid();
        }
        layout_back.setOnClickListener(v -> finish());
        LinearLayout tabs = findViewById(R.id.h7c_items);
        for (int i = 0; i < TITLES.length; i++) {
            final int page = i;
            TextView tab = new TextView(this);
            tab.setText(TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            // These are raw pixels, not dp.
            tab.setPadding(24, 0, 24, 0);
            tab.setOnClickListener(v -> viewPager.setCurrentItem(page));
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void initData() {
        // Both requests go out together. The order in which they return does not matter, because
        // each one writes only its own slot.
        for (int i = 0; i < TYPES.length; i++) {
            final int page = i;
            HomeApi.getInstance().getGuardList(userId, TYPES[i], new HttpCallback<UserGuardListBean.UserGuardListInfoBean>() {
                @Override
                public void onSuccess(UserGuardListBean.UserGuardListInfoBean data) {
                    pages[page] = data;
                    // Whichever response arrives second sets the adapter. If either request fails,
                    // its slot stays null, so only the error toast appears. The isFinishing check
                    // skips the adapter when the screen is already closing.
                    if (pages[0] != null && pages[1] != null && !isFinishing()) {
                        showPages();
                    }
                }

                @Override
                public void onFail(int error, String message) {
                    ToastUtil2.show(message);
                }
            });
        }
    }

    private void showPages() {
        final String headpho = getIntent().getStringExtra("headpho");
        final String source = getIntent().getStringExtra("source");
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the page being shown reach the resumed
        // state.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return UserGuardListShowFragment.newInstance(pages[position], userId, headpho, source);
            }

            @Override
            public int getCount() {
                // Always 2, matching TYPES and TITLES.
                return pages.length;
            }
        });
    }
}
