package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mm.michat.R;
import com.mm.michat.collect.fragment.PersonalFragmentXiangqin;
import com.mm.michat.home.ui.fragment.HallFragment;
import com.mm.michat.home.ui.fragment.LiveVideoListFragment;
import com.mm.michat.home.ui.fragment.MainFragment;
import com.mm.michat.login.entity.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import unnamed.AvatarHelper;
import unnamed.GiftChatEvent;
import unnamed.LiveToMainTabEvent;
import unnamed.VisibleToUserEvent;

/**
 * The home screen: a bottom tab bar over the selected tab's page: "first" the marriage square
 * (MainFragment), "live" the live lists, "trends" the trends hall, "me" my page. currentTab names
 * the selected tab for the pages that check it; a selection posts VisibleToUserEvent and
 * LiveToMainTabEvent. "jump_menu" (GiftChatEvent) shows the live tab's blind-date list.
 */
public class HomeActivity extends AppCompatActivity {

    public static HomeActivity instance;
    public static String currentTab = "first";

    @BindView(R.id.home_tabs)
    public LinearLayout homeTabs;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        unbinder = ButterKnife.bind(this);
        instance = this;
        if (savedInstanceState == null) {
            // A new home screen opens on its first tab.
            currentTab = "first";
        }
        for (int i = 0; i < homeTabs.getChildCount(); i++) {
            homeTabs.getChildAt(i).setOnClickListener(v -> selectTab((String) v.getTag()));
        }
        selectTab(currentTab);
        refreshTrendRedCount();
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftChatEvent event) {
        if ("jump_menu".equals(event.getType())) {
            selectTab("live");
            ((LiveVideoListFragment) getSupportFragmentManager().findFragmentByTag("live")).selectBlindDatePage();
        }
    }

    /** Marks the tab as selected and shows its page. */
    public void selectTab(String tab) {
        currentTab = tab;
        for (int i = 0; i < homeTabs.getChildCount(); i++) {
            TextView view = (TextView) homeTabs.getChildAt(i);
            view.setTextColor(ContextCompat.getColor(this,
                    tab.equals(view.getTag()) ? R.color.tab_text_selected : R.color.tab_text_normal));
        }
        Fragment page = getSupportFragmentManager().findFragmentByTag(tab);
        if (page == null) {
            page = createPage(tab);
            if (page == null) {
                return;
            }
            getSupportFragmentManager().beginTransaction().add(R.id.home_content, page, tab).commitNow();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment == page) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
            fragment.setUserVisibleHint(fragment == page);
        }
        transaction.commitNow();
        EventBus.getDefault().post(new VisibleToUserEvent(tab));
        EventBus.getDefault().post(new LiveToMainTabEvent(tab));
    }

    /** Redraws the tab bar's counts. */
    public void refreshHome() {
        refreshTrendRedCount();
    }

    /** Shows the stored count of new trends from followed users on the trends tab. */
    public void refreshTrendRedCount() {
        int count = UserSession.getInstance().getFollowTrendRedCount();
        TextView trends = homeTabs.findViewWithTag("trends");
        trends.setText(count > 0 ? getString(R.string.tab_trends) + " " + count : getString(R.string.tab_trends));
    }

    /** The page of each tab. */
    private Fragment createPage(String tab) {
        switch (tab) {
            case "first":
                return new MainFragment();
            case "live":
                return LiveVideoListFragment.newInstance(AvatarHelper.getSysParam(), 0);
            case "trends":
                return HallFragment.newInstance(AvatarHelper.getSysParam(), 0);
            default:
                return PersonalFragmentXiangqin.newInstance(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        if (instance == this) {
            instance = null;
        }
    }
}
