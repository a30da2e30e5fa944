/*
 * Builds a friends screen as a tab strip linked to a ViewPager of fragments, for friends,
 * following and followers. initView reads the start page from the intent and takes the message
 * menu entry of type "fried" from the system parameters. initData turns that entry's sub-menus
 * into tabs and fragments, or falls back to three fixed tabs when it has none. Tab taps and page
 * swipes drive each other, and every page change is reported to the analytics tracker. onResume
 * shows any tip message left pending in LiveVideoListFragment, then clears it so it appears once.
 */
package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.michat.R;
import com.mm.michat.collect.widget.FriendCommonTabLayout;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.fragment.FollowFragment;
import com.mm.michat.home.ui.fragment.FollowerFragment;
import com.mm.michat.home.ui.fragment.LiveVideoListFragment;
import com.mm.michat.home.ui.fragment.TalkFriendFragment;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AvatarHelper;
import unnamed.LiveDialogHelper;
import unnamed.ProfilePagerAdapter;
import unnamed.TabEntity;
import unnamed.UmengEventTracker;
import unnamed.OnTabSelectListener;

public class FriendActivity extends MichatBaseActivity {
    /**
     * Page name given to MobclickAgent in both onResume and onPause, so the start and end events
     * pair up.
     */
    private String className = getClass().getSimpleName();

    public static final String TITLE_KEY = ("title");

    @BindView(R.id.commonTabLayout)
    public FriendCommonTabLayout commonTabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    /**
     * Starts as an empty MenuBean, so initData can read summenu without checking the bean for
     * null. initView replaces it when the system parameters hold a "fried" entry.
     */
    private SysParamBean.MenuBean friendMenu = new SysParamBean.MenuBean();
    private ArrayList<TabEntity> tabEntities = new ArrayList();
    public ProfilePagerAdapter pagerAdapter;
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Page to open first. initView reads it from the intent extra "position", defaulting to 0.
     */
    private int initialPosition;

    @Override
    public int getLayoutResId() {
        return R.layout.friend_activity;
    }

    /**
     * The server menu and start page only take effect if initView has already run, because
     * initView sets friendMenu and initialPosition.
     */
    @Override
    public void initData() {
        // With sub-menus, each one adds a tab, using its type as id and its name as title. A
        // fragment is added only for types "all", "follow" and "follower". Example: summenu [all,
        // follower] gives two tabs, backed by TalkFriendFragment and FollowerFragment.
        if (friendMenu.summenu != null && friendMenu.summenu.size() > 0) {
            for (SysParamBean.MenuBean.SumMenu bean :
                    friendMenu.summenu) {
                tabEntities.add(new TabEntity(bean.type, bean.name, "", "", 0, 0, "", ""));
                if (bean.type.equals("all"))
                    fragments.add(TalkFriendFragment.newInstance("all"));
                if (bean.type.equals("follow"))
                    fragments.add(FollowFragment.newInstance("follow"));
                if (bean.type.equals("follower"))
                    fragments.add(FollowerFragment.newInstance("follower"));
            }
        } else {
            // Fallback when there is no server menu: fixed titles 好友 (friends), 关注 (following) and
            // 粉丝 (followers), with the matching fragments in the same order.
            tabEntities.add(new TabEntity("", "好友", "", "", 0, 0, "", ""));
            tabEntities.add(new TabEntity("", "关注", "", "", 0, 0, "", ""));
            tabEntities.add(new TabEntity("", "粉丝", "", "", 0, 0, "", ""));//直接展示这3个
            fragments.add(TalkFriendFragment.newInstance("all"));
            fragments.add(FollowFragment.newInstance("follow"));
            fragments.add(FollowerFragment.newInstance("follower"));
        }
        commonTabLayout.setTabData(tabEntities);
        // The adapter shows the fragments as pages in list order, so page i sits under tab i.
        pagerAdapter = new ProfilePagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        // A tab tap scrolls the pager with animation. The pager listener below then calls
        // setCurrentTab, which keeps tab and page in step.
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reads summenu through getFriendMenu, so it uses the same list the tabs were
                // built from. On the fallback path that list may be null.
                commonTabLayout.setCurrentTab(position);
                UmengEventTracker.getInstance().trackMessageChatFriendSubPage(FriendActivity.getFriendMenu(FriendActivity.this).summenu, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Jumps to the requested page without animation. Setting the page already shown does not
        // call onPageSelected, so for position 0 only the explicit call below records the first
        // page.
        viewPager.setCurrentItem(initialPosition);
        UmengEventTracker.getInstance().trackMessageChatFriendSubPage(friendMenu.summenu, initialPosition);

    }

    /**
     * Static accessor the anonymous page listener uses to read the activity's current friendMenu
     * field.
     */
    public static SysParamBean.MenuBean getFriendMenu(FriendActivity friendActivity) {
        return friendActivity.friendMenu;
    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setCenterText("", R.color.TitleBarTextColorPrimary);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarCall(this);
        AvatarHelper.styleCenterView(titleBar.getCenterView());

        if (getIntent() != null)
            initialPosition = getIntent().getIntExtra("position", 0);

        // Scans messagemenu for entries typed "fried"; if several match, the last one wins. If
        // paramBean is null or nothing matches, friendMenu stays empty and initData uses the fixed
        // tabs.
        SysParamBean paramBean = AvatarHelper.getSysParamBean();
        if (paramBean != null) {
            // Empties the fragment list, so the pages initData builds are the only ones in it.
            fragments.clear();
            List<SysParamBean.MenuBean> menuBeans = paramBean.messagemenu;
            // Returning here skips only the menu search. The title bar and initialPosition are
            // already set by this point.
            if (menuBeans == null)
                return;
            for (SysParamBean.MenuBean menuBean :
                    menuBeans) {
                if (menuBean.type.equals("fried"))
                    friendMenu = menuBean;
            }
        }
    }

    @Override
    public void initTopTitleBar() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds commonTabLayout and viewPager. initView and initData dereference these views, so
        // they must run after this binding.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(className); // 统计页面

        // The tip dialog is skipped while the activity is finishing, but the message is cleared
        // either way. Its buttons only close it.
        if (!TextUtils.isEmpty(LiveVideoListFragment.pendingTipMessage)) {
            if (!isFinishing()) {
                LiveDialogHelper.showCenterTipsWithCancel(getSupportFragmentManager(), LiveVideoListFragment.pendingTipMessage, "我知道了", "", new CenterTipsDialog.OnTipsClickListener() {

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                    }
                });
            }
            LiveVideoListFragment.pendingTipMessage = "";
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(className); // 与onResume()对应
    }
}
