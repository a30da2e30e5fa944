/*
 * Builds a ranking screen: a ViewPager of rank pages made from the rank menu in the stored system
 * parameters, with a tab strip when there are two or more menus and a background picture that
 * changes with the page. beforeCreate works out the status bar height, which initView then uses
 * for the spacer view, so it must run first. initView reads the target tab names from the intent,
 * makes one fragment per menu, picks the first page by menu type and sets up an optional WebView
 * banner sized from the first menu. Whether the banner shows is settled by the flags showAd,
 * adClosed and adLoadFailed, which the close button and the WebViewClient callbacks share. The
 * activity joins EventBus in initView and leaves it in onDestroy, and reports page start and end
 * to Umeng in onResume and onPause.
 */
package com.mm.michat.home.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.Unbinder;

import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.utils.ScaleTransitionPagerTitleView2;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.fragment.LoveRankContentFragment;
import com.mm.michat.home.ui.fragment.RankContentFragment;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.SysParamBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BadgeHelper;
import unnamed.RankEvent;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.ProfilePagerAdapter;
import unnamed.ViewPagerHelper;
import unnamed.UrlRouter;
import unnamed.CommonNavigatorAdapter;
import unnamed.IPagerIndicator;
import unnamed.IPagerTitleView;
import unnamed.PrefKeys;
import unnamed.SettingsStore;
import unnamed.CurrentUser;
import unnamed.DensityUtils;

public class RankActivity extends MichatBaseActivity {

    /**
     * Log tag for the WebView error and SSL messages.
     */
    private String tag = this.getClass().getSimpleName();
    public static final String TITLE_KEY = "title";
    private String defaultValue = "DefaultValue";

    public RelativeLayout layoutBack;

    public Unbinder unbinder;

    @BindView(R.id.rank_magic_indicator)
    public MagicIndicator rankMagicIndicator;

    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;

    @BindView(R.id.iv_rankexplain)
    public ImageView ivRankexplain;

    @BindView(R.id.iv_bg)
    public View iv_bg;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.rl_ad)
    public RelativeLayout rlAd;

    @BindView(R.id.wv_ad)
    public WebView wvAd;

    @BindView(R.id.tv_closeadweb)
    public TextView tvCloseadweb;

    /**
     * Set by onReceivedError and cleared at the start of each loadAdUrl; onPageFinished hides the
     * banner while it is true.
     */
    public boolean adLoadFailed = false;
    /**
     * Made true only when initView finds a nonzero ad height; the WebView callbacks change rlAd
     * only while it is true.
     */
    public boolean showAd       = false;
    /**
     * Set by the close button and never cleared, so later page loads keep the banner hidden.
     */
    public boolean adClosed     = false;

    private List<View>                   views = new ArrayList<View>();
    /**
     * Selected page, kept current by the page listener and by tab clicks, and passed to
     * refreshBackground.
     */
    private int                          currentIndex = 0;
    private String                       adUrl;
    public boolean                       hasAd = false;
    /**
     * While false, initView parses sysParam from SettingsStore; once true, the sysParam already
     * held is used as is.
     */
    public boolean                       paramsLoaded = false;
    private List<String>                 titles = new ArrayList<>();
    private List<String>                 types = new ArrayList<>();
    public List<Fragment>                fragments = new ArrayList<>();
    public List<SysParamBean.MenuBean>   menus = new ArrayList<>();
    public SysParamBean                  sysParam = new SysParamBean();
    /**
     * Position of the menu whose type matches mainTabName, or 0 when none matches.
     */
    public int                           initialIndex = 0;
    public String                        mainTabName = "";
    public String                        subTabName = "";
    private int                          statusBarHeight = 0;

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        // A translucent status bar lets content draw under it, so ivStatusbg is later sized to
        // fill exactly that strip.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //状态栏高度
        try {
            // Looks up the platform's own dimension; an id of 0 means it is not defined.
            int resID = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if ( resID > 0 ) {
                statusBarHeight = getResources().getDimensionPixelSize(resID);
            }
            // A missing or zero platform value falls back to 20dp converted to pixels, as does any
            // exception below.
            if ( statusBarHeight <= 0 ) {
                statusBarHeight = DensityUtils.dip2px(MiChatApplication.getInstance(), 20.0f);
            }
        } catch ( Exception e ) {
            Logger.error(e.getMessage());
            statusBarHeight = DensityUtils.dip2px(MiChatApplication.getInstance(), 20.0f);
        }
    }

    @Override
    public void initView() {

        //状态栏高度
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(layoutParams);
        // Padding equal to the full height pushes any content of the spacer below the status bar
        // area.
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);

        //设置（透明0痕迹）沉浸式状态栏
        setImmersive(getResources().getColor(R.color.transparent0), false);

        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        // Either extra may be absent and so null; findMenuIndex then finds no match and the first
        // page is used.
        mainTabName = intent.getStringExtra("mainTabName");
        subTabName = intent.getStringExtra("subTabName");

        initBackButton();

        // Help text comes from the "common" store; when non-empty the explain icon appears and a
        // tap hands the text to UrlRouter.
        final String helpText = new SettingsStore("common").getString("ranking_help");
        if (!StringUtils.isEmpty(helpText)){
            ivRankexplain.setVisibility(View.VISIBLE);
            ivRankexplain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.handleUrl(helpText,RankActivity.this);
                }
            });
        } else {
            ivRankexplain.setVisibility(View.GONE);
        }

        if(!paramsLoaded) {
            SettingsStore settingsStore = new SettingsStore(PrefKeys.SYS_PARAM);
            sysParam = SysParamBean.paseSysPamData(settingsStore.getString(PrefKeys.SYS_PARAM_KEY, ""));
        }

        // If parsing gave null, none of the menu handling runs and the pager is built from the
        // fragment list as it stands.
        if(sysParam != null) {
            titles.clear();
            types.clear();
            fragments.clear();

            // Returning here also skips the pager, page listener and banner setup, so the screen
            // is left without pages.
            if (sysParam.rankmenu==null){
                return;
            }

            menus = sysParam.rankmenu;

            // For example, menus with types a, love, b and mainTabName "love" give index 1.
            initialIndex = findMenuIndex(mainTabName);
            // With two or more menus, titles, types and fragments are filled in the same order, so
            // tab i always matches page i.
            if(menus.size() != 0 && menus.size() > 1) {
                for(SysParamBean.MenuBean menu : menus) {
                    titles.add(menu.titlename);
                    types.add(menu.type);
                    // A "love" menu gets LoveRankContentFragment and any other type gets
                    // RankContentFragment; both receive subTabName.
                    if(menu.type.equals("love")) {
                        fragments.add(LoveRankContentFragment.newInstance(menu,subTabName));
                    }else {
                        fragments.add(RankContentFragment.newInstance(menu,subTabName));
                    }
                }

                rankMagicIndicator.setVisibility(View.VISIBLE);
                initMagicIndicator();
            } else if(menus.size() == 1) {
                rankMagicIndicator.setVisibility(View.GONE);
                if(menus.get(0).type.equals("love")) {
                    fragments.add(LoveRankContentFragment.newInstance(menus.get(0),subTabName));
                }else {
                    fragments.add(RankContentFragment.newInstance(menus.get(0),subTabName));
                }
            }
            // Banner settings are read only from the first menu, whatever page is selected; the
            // height is given in dp and turned into pixels.
            if(!menus.isEmpty() && Integer.valueOf(menus.get(0).adheight) != 0) {
                hasAd = true;
                showAd = true;
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, Integer.valueOf(menus.get(0).adheight)));
                wvAd.setLayoutParams(layoutParams1);
                adUrl = menus.get(0).adurl;
                loadAdUrl(adUrl);
                // Closing sets adClosed before hiding, so a later onPageFinished will not show the
                // banner again.
                tvCloseadweb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adClosed = true;
                        rlAd.setVisibility(View.GONE);
                    }
                });
            } else {
                // With no menus or a zero ad height the banner stays hidden for good.
                hasAd = false;
                rlAd.setVisibility(View.GONE);
            }
        }


        // The limit equals the page count, so with three pages every fragment stays alive while
        // the user swipes.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new ProfilePagerAdapter<>(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                currentIndex = i;

                // Swipes change the background here; tab clicks also do it directly.
                refreshBackground(currentIndex);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Opens the page picked by findMenuIndex.
        viewPager.setCurrentItem(initialIndex);
    }

    /**
     * 初始化 MagicIndicator
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count follows titles, which holds entries only in the two-or-more-menu case.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator, so only the title views show the selection.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {

                ScaleTransitionPagerTitleView2 scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView2(context);
                // Applies 8dp of padding to the left and right of each title.
                BadgeHelper.applyTitlePadding(scaleTransitionPagerTitleView, titles, DensityUtils.dip2px(RankActivity.this, 8f), 0, DensityUtils.dip2px(RankActivity.this, 8f), 0);

                scaleTransitionPagerTitleView.setText(titles.get(position));
                scaleTransitionPagerTitleView.setTextSize(24);
                scaleTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.white));
                // Normal and selected colors are the same white.
                scaleTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Updates the index and background at once, then moves the pager, whose
                        // onPageSelected sets the same values again.
                        currentIndex = position;
                        refreshBackground(currentIndex);
                        viewPager.setCurrentItem(position);
                    }
                });
                return scaleTransitionPagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {

                // Weights go 2 for the first tab, 1.2 for the second and 1 for each further tab.
                if (index==0){
                    return 2f;
                }else if (index==1){
                    return 1.2f;
                }else {
                    return 1f;
                }
            }
        });
        rankMagicIndicator.setNavigator(commonNavigator);
        // Binding keeps the tab strip in step with swipes of the pager.
        ViewPagerHelper.bind(rankMagicIndicator, viewPager);

    }

    /**
     * Returns the first menu whose type equals the argument, or 0 when none does; a menu with a
     * null type throws inside the loop, which is caught, and the index found so far (0) is
     * returned.
     */
    public int findMenuIndex(String type) {
        int index = 0;
        try{

        for(int i = 0; i < menus.size(); i++) {
            if(menus.get(i).type.equals(type)) {
                index = i;
                break;
            }
        }

        }catch (Exception e){
            e.printStackTrace();
        }
        return index;
    }

    public void loadAdUrl(final String url) {
        // Cleared so that a failure on an earlier load does not hide this one.
        adLoadFailed = false;
        final Map<String, String> headers = new HashMap<>();
        // The user id and password from UserSession go as request headers on this load and on
        // later loads to the same host.
        headers.put("X-API-PASSWORD", UserSession.getInstance().getPassword());
        headers.put("X-API-USERID", UserSession.getInstance().getUserid());

        // Setting failures are only logged, so the page is still loaded.
        try {
            wvAd.getSettings().setJavaScriptEnabled(true);//支持JavaScript
            wvAd.getSettings().setDomStorageEnabled(true);
            wvAd.getSettings().setUseWideViewPort(true);//调整到适合WebView的大小
            wvAd.getSettings().setLoadWithOverviewMode(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Compatibility mode, on Lollipop and later, lets an HTTPS page load some HTTP
                // content.
                wvAd.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        wvAd.loadUrl(url, headers);
        wvAd.setVisibility(View.VISIBLE);
        wvAd.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Hides both the banner and the WebView, but only when this screen has a banner at
                // all.
                adLoadFailed = true;
                Log.i(tag, "onReceivedError error =  desrc = " + error.toString());
                if (rlAd != null && showAd) {
                    rlAd.setVisibility(View.GONE);
                    wvAd.setVisibility(View.GONE);
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (rlAd != null && showAd) {
                    // Shown only when the user has not closed it and no load error was reported.
                    if(!adClosed && !adLoadFailed) {
                        rlAd.setVisibility(View.VISIBLE);
                    } else {
                        rlAd.setVisibility(View.GONE);
                    }
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.i(tag, "onReceivedSslError error =  desrc = " + error.toString());
                // Cancelling stops the load on any certificate error instead of going on.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
                // 非 http(s) 链接交给路由处理
                if (!requestUrl.startsWith("http://") && !requestUrl.startsWith("https://")) {
                    UrlRouter.handleUrl(requestUrl, RankActivity.this);
                    return true;
                } else {
                    // Only the ad page's own host gets the account headers; others load without.
                    if (wvAd != null && TextUtils.equals(Uri.parse(requestUrl).getHost(), Uri.parse(url).getHost())) {
                        wvAd.loadUrl(requestUrl, headers);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Pages 0, 1 and 2 map to three backgrounds; any other index leaves the current background in
     * place.
     */
    private void refreshBackground(int currentIndex) {
        switch (currentIndex) {
            case 0:
                iv_bg.setBackgroundResource(R.drawable.bg_rank_goddess);
                break;
            case 1:
                iv_bg.setBackgroundResource(R.drawable.bg_rank_guard);
                break;
            case 2:
                iv_bg.setBackgroundResource(R.drawable.bg_rank_rich);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RankEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (!isFinishing() && isDestroyed()) {
            }
        }

    }

    @Override
    public void initData() {
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.rank_activity;
    }

    @Override
    public void onPause(){
        super.onPause();
        // Ends the Umeng page that onResume started, keyed by the class's simple name.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }
    @Override
    public void onResume(){
        super.onResume();
        // Starts the Umeng page, keyed by the same simple name used in onPause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    public void initBackButton(){
        // Looked up with findViewById rather than bound like the other views; a tap finishes the
        // activity.
        layoutBack = (RelativeLayout)findViewById(R.id.layout_back);
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
