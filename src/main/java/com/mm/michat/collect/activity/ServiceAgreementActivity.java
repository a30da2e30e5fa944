/*
 * Shows a service agreement page in a WebView and enables an agree button after a short countdown.
 * initView picks the title and agreement URL from the type extra and the system parameters, builds
 * request headers with applyQueryParams, and loads the page. CountdownHandler ticks once a second
 * through static helpers that change the field i, and enables the button when i reaches zero.
 * Tapping agree either acts on the is_certified extra directly (type "1") or first asks the server
 * through checkCertification. Both paths can end in submitAgreement or openNextPage, which open a
 * certification page and close this one.
 */
package com.mm.michat.collect.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.bean.ServiceAgreementBean;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.fragment.LiveVideoListFragment;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.zego.dialog.CenterTipsDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import unnamed.BaseApi;
import unnamed.ChannelConfig;
import unnamed.CryptoUtil;
import unnamed.HttpCallback;
import unnamed.LiveDialogHelper;
import unnamed.LiveRoomUploader;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.AvatarHelper;
import unnamed.ToastUtil2;
import unnamed.UmengEventTracker;
import unnamed.UrlRouter;

public class ServiceAgreementActivity extends MichatBaseActivity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(R.id.wv)
    public WebView wv;
    @BindView(R.id.tv_to_agree)
    public TextView tvToAgree;
    @BindView(R.id.view_top)
    public View view_top;
    /**
     * Raw "is_certified" extra; handleCertifiedResult branches on "0", "1" or anything else, and
     * does nothing while it is null.
     */
    public String isCertified;
    /**
     * Raw "type" extra; "1" selects the anchor protocol and skips the server check on agree, and
     * any other value uses the matchmaker protocol.
     */
    public String type;
    /**
     * Stays null when the system parameters are missing or hold an empty protocol URL for the
     * chosen type.
     */
    public String agreementUrl;
    /**
     * Rebuilt from scratch by applyQueryParams right before loadUrl, so it only ever holds headers
     * for the current agreement URL.
     */
    public Map<String, String> requestHeaders;
    /**
     * Seconds left on the countdown, starting at 3; updateCountdownText decrements it and
     * CountdownHandler stops once it is 0.
     */
    private int i = 3;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_serviceagreement;
    }

    @Override
    public void getIntentData() {
        if (getIntent() != null) {
            type = getIntent().getStringExtra("type");
            isCertified = getIntent().getStringExtra("is_certified");

        }
    }

    private CountdownHandler countdownHandler;

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        // The handler holds the activity only through a weak reference, so a pending tick does not
        // keep a destroyed activity reachable.
        countdownHandler = new CountdownHandler(new WeakReference<>(this));
        requestHeaders = new HashMap<>();
        AvatarHelper.applyTitleStyle(tvTitle);
        final SysParamBean sysParamBean = AvatarHelper.getSysParam();
        if (type.equals("1")) {
            tvTitle.setText("主播认证服务协议");
            if (sysParamBean != null && !StringUtils.isEmpty(sysParamBean.config.anchor_protocol)) {
                agreementUrl = sysParamBean.config.anchor_protocol;
            }
        } else {
            // For non-"1" types the title depends on the session sex, with "2" choosing the first
            // text.
            tvTitle.setText(UserSession.getInstance().getUserSex().equals("2") ? "红娘认证服务协议" : "月老认证服务协议");
            if (sysParamBean != null && !StringUtils.isEmpty(sysParamBean.config.matchmaker_protocol)) {
                agreementUrl = sysParamBean.config.matchmaker_protocol;
            }
        }

        configureWebView(wv);
        wv.setWebViewClient(new AgreementWebViewClient());

        // Headers must be built before loadUrl, because loadUrl sends whatever requestHeaders
        // holds at that moment.
        applyQueryParams(agreementUrl);
        wv.loadUrl(agreementUrl, requestHeaders);

        // Shows the starting value of i (3) before the first tick, which arrives one second later.
        tvToAgree.setText("我已阅读并同意以上条款（" + i + "s）");
        countdownHandler.sendEmptyMessageDelayed(0, 1000);


    }

    private void configureWebView(WebView wv) {
        WebSettings settings = wv.getSettings();
        settings.setUserAgentString(BaseApi.getUserAgent());
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");

        // DOM storage and mixed-content setup are wrapped so that a failure here is only printed
        // and does not stop the page from loading; mixed-content mode is set only on API 21 and
        // above.
        try {
            wv.getSettings().setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                wv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes every link the page follows to UrlRouter, cancels loads that hit SSL errors, and
     * reports load failures.
     */
    public class AgreementWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling makes the WebView abandon any resource whose certificate check failed,
            // rather than loading it.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // WebResourceRequest.getUrl and WebResourceError.getDescription are only read on API
            // 23 and above; below that only the plain log line runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String errorUrl = request.getUrl().toString();
                String errorInformation = error.getDescription().toString();
                //业务埋点
                UmengEventTracker.getInstance().trackNetworkError(errorUrl, errorInformation, "WEBACTIVITY访问失败-错误的userid=" + UserSession.getInstance().getUserid());
                Logger.report("WEBACTIVITY访问失败", "错误的userid=" + UserSession.getInstance().getUserid() + " ---访问地址=" + request.getUrl() + " ---错误信息=" + error.getDescription());
            }
            Logger.print("onReceivedError");
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            Logger.print("onPageCommitVisible");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.printTagged("webviewtest", "onPageStarted--------------" + url);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.print("onPageFinished--------------" + url);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            UrlRouter.handleUrl(url, ServiceAgreementActivity.this);
            // Returning true means the WebView never follows a link itself; UrlRouter decides what
            // each link does.
            return true;
        }
    }

    /**
     * Fills requestHeaders with the session user id and password, plus any pairs hidden in a
     * ShanaiSign query value. The text after the first "?" is split on "&"; if several ShanaiSign
     * keys have values, the last one wins. Its value is decrypted with the app token and channel
     * code. For example, a decrypted "a=1&needpwd=x&b=" adds only a=1, because needuserid and
     * needpwd are skipped and empty values are dropped.
     */
    private void applyQueryParams(final String urlStr) {
        try {
            requestHeaders.clear();
            requestHeaders.put("X-API-USERID", UserSession.getInstance().getUserid());
            requestHeaders.put("X-API-PASSWORD", UserSession.getInstance().getPassword());

            // A "?" at index 0 or no "?" at all means no query is parsed, leaving only the two
            // session headers.
            if (urlStr.indexOf("?") > 0) {
                String[] arrayStr = urlStr.split("\\?");
                if (arrayStr.length > 1) {
                    String query = arrayStr[1];
                    Logger.printTagged("webviewtest", "query= " + query);
                    String[] querys = query.split("&");
                    String tempSign = "";
                    String signValue = "";
                    for (final String param : querys) {
                        String[] temp = param.split("=");
                        String key = temp[0];
                        Logger.printTagged("webviewtest", "tempSign= " + key);
                        if (!StringUtils.isEmpty(key)) {
                            if (key.equals("ShanaiSign")) {
                                if (temp.length > 1) {
                                    signValue = temp[1];
                                    tempSign = key;
                                }
                            }
                        }
                    }
                    Logger.printTagged("webviewtest", "signValue= " + signValue);
                    if (!StringUtils.isEmpty(signValue) && !StringUtils.isEmpty(tempSign)) {
                        if (tempSign.equals("ShanaiSign")) {
                            String AllUrlParam = CryptoUtil.decrypt(signValue, MiChatApplication.token, ChannelConfig.channelCode);
                            Logger.printTagged("webviewtest", "AllUrlParam= " + AllUrlParam);
                            // The decrypted text is used only if it contains "&" after its first
                            // character, so a single pair such as "a=1" adds nothing.
                            if (!StringUtils.isEmpty(AllUrlParam) && AllUrlParam.indexOf("&") > 0) {
                                String[] allParams = AllUrlParam.split("&");
                                for (final String param : allParams) {
                                    String value = "";
                                    String[] temp = param.split("=");
                                    String key = temp[0];
                                    if (temp.length > 1) {
                                        value = temp[1];
                                    }
                                    if (!StringUtils.isEmpty(key) && !key.equals("needuserid") && !StringUtils.isEmpty(key) && !key.equals("needpwd") && !StringUtils.isEmpty(key) && !StringUtils.isEmpty(value)) {
                                        requestHeaders.put(key, value);
                                        Logger.printTagged("webviewtest", "key= " + key);
                                        Logger.printTagged("webviewtest", "value= " + value);
                                    }
                                }
                            }
                        }
                    }

                }
            }

        } catch (Exception e) {
            Logger.printTaggedError("webviewtest", "error= " + e.getMessage());
        }

    }


    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        StatusBarHelper.setStatusBarMode(this, true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps back through WebView history. With no history it calls finish() and
        // then still passes the key on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wv.canGoBack()) {
                wv.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @OnClick({R.id.iv_back, R.id.tv_to_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (wv.canGoBack()) {
                    wv.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.tv_to_agree:
                // Type "1" acts on the is_certified extra at once; other types first ask the
                // server whether certification may proceed.
                if ("1".equals(type)) {
                    handleCertifiedResult();
                } else {
                    checkCertification();
                }
                break;
        }
    }

    /**
     * "0" opens the next page with agree "0" and closes this screen. "1" submits the agreement
     * with status "1" for type "1" and "3" otherwise, and closes only if that request succeeds.
     * Any other non-null value opens the next page with "1" and closes.
     */
    private void handleCertifiedResult() {
        if(isCertified!=null){
            if(isCertified.equals("0")){
                openNextPage("0");
                finish();
            }
            else if(isCertified.equals("1")){
                if(type.equals("1")){
                    submitAgreement("1");
                }else {
                    submitAgreement("3");
                }
            }else{
                openNextPage("1");
                finish();
            }
        }
    }

    /**
     * When LiveVideoListFragment.newAuthEnabled is set, the agree flag and type are not passed on,
     * because the new certification page is opened instead.
     */
    private void openNextPage(String agree){
        if(LiveVideoListFragment.newAuthEnabled){
            Navigator.openNewCertification(ServiceAgreementActivity.this,false);
        }else{
            Navigator.openCertification(ServiceAgreementActivity.this, type, agree);
        }
    }

    /**
     * On success the next page opens and this activity finishes; on failure the user stays here
     * and sees the server's error text if there is any.
     */
    public void submitAgreement(final String status) {
        LiveRoomUploader.getInstance().submitServiceAgreement(status, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                openNextPage("1");
                finish();
            }

            @Override
            public void onFail(int errno, String err) {
                if (!TextUtils.isEmpty(err)) {
                    ToastUtil2.show(err);
                }
            }
        });

    }

    public void checkCertification() {
        LiveRoomUploader.getInstance().checkCertification(new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // A null parse result, for example from empty data, makes the tap do nothing.
                ServiceAgreementBean serviceAgreementBean =  new Gson().fromJson(data,ServiceAgreementBean.class);
                if(serviceAgreementBean!=null){
                    // Errno -3 with tips shows a server-supplied dialog whose confirm button
                    // routes to the tip's URL; otherwise it continues as if the check passed.
                    if (serviceAgreementBean.getErrno() == -3 && serviceAgreementBean.getCertified_tips()!=null) {
                        ServiceAgreementBean.CertifiedTips certifiedTips = serviceAgreementBean.getCertified_tips();
                        LiveDialogHelper.showCenterTipsWithCancel(getSupportFragmentManager(),certifiedTips.getContent(),certifiedTips.getButton_submit_text(),certifiedTips.getButton_cancel_text(), new CenterTipsDialog.OnTipsClickListener() {
                            @Override
                            public void onConfirm() {
                                UrlRouter.handleUrl(certifiedTips.getButton_submit_url(), ServiceAgreementActivity.this);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        handleCertifiedResult();
                    }
                }
            }

            @Override
            public void onFail(int errno, String err) {
                if (!TextUtils.isEmpty(err)) {
                    ToastUtil2.show(err);
                }
            }
        });

    }

    /**
     * Ticks the countdown once a second for as long as the activity is still referenced. With i at
     * 3, the ticks show 2s and then 1s, and the third tick drops the suffix and enables the
     * button, so no further message is posted.
     */
    public static class CountdownHandler extends Handler {
        private WeakReference<ServiceAgreementActivity> activityRef;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null) {
                tickCountdown(activityRef.get());
                if (getRemainingSeconds(activityRef.get()) > 0) {
                    sendEmptyMessageDelayed(0, 1000);
                } else {
                    onCountdownFinished(activityRef.get());
                }
            }
        }

        private CountdownHandler(WeakReference<ServiceAgreementActivity> activityRef) {
            this.activityRef = activityRef;
        }
    }

    /**
     * Pre-decrements i, so the suffix shows the remaining seconds only while they are above zero;
     * at zero the text has no seconds part.
     */
    private void updateCountdownText() {
        String suffix = "";
        if (--i > 0) {
            suffix = "（" + i + "s）";
        }
        tvToAgree.setText("我已阅读并同意以上条款" + suffix);
    }

    /**
     * Runs once the countdown ends; it switches the button background and makes the button
     * clickable.
     */
    private void enableAgreeButton() {
        tvToAgree.setBackgroundResource(R.drawable.bg_search_sure);
        tvToAgree.setEnabled(true);
    }

    public static void tickCountdown(ServiceAgreementActivity activity) {
        activity.updateCountdownText();
    }

    public static int getRemainingSeconds(ServiceAgreementActivity activity) {
        return activity.i;
    }

    public static void onCountdownFinished(ServiceAgreementActivity activity) {
        activity.enableAgreeButton();
    }
}
