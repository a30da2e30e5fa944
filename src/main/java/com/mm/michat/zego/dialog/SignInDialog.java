/*
 * Shows a centered dialog that loads the page from the "web_url" argument in a WebView, sending
 * the session's user id and password as request headers. onCreate reads the URL and onCreateView
 * sizes the window. onViewCreated sets the WebView to 65% of the screen height and then calls
 * initView, which builds the headers, configures the WebView and loads the page. PageWebViewClient
 * handles link taps: web links reload in place with headers picked by headersFor, app-scheme pay
 * links open through a VIEW intent, and custom schemes go to UrlRouter. On resume, a pending order
 * number left in UrlRouter is queried and reported on the event bus.
 */
package com.mm.michat.zego.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppInstallUtils;
import unnamed.BaseApi;
import unnamed.BaseDialogFragment;
import unnamed.DensityUtils;
import unnamed.HttpCallback;
import unnamed.LiveFinishEvent;
import unnamed.Logger;
import unnamed.PayService;
import unnamed.SessionCache;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.UmengEventTracker;
import unnamed.UrlCodec;
import unnamed.UrlRouter;

/**
 * Description：显示签到的弹窗
 */
public class SignInDialog extends BaseDialogFragment {

    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.web_view)
    public WebView web_view;
    @BindView(R.id.progress_bar)
    public ProgressBar progress_bar;

    /**
     * Page URL from the arguments, or null when there were none; its host decides which later
     * loads receive the credential headers.
     */
    private String url;
    /**
     * Shared map built in initView; link handling adds a Referer to it, so that value stays in
     * place for every later load.
     */
    private Map<String, String> headers;

    private Map<String, String> headersFor(String target) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host != null && target != null && host.equalsIgnoreCase(Uri.parse(target).getHost())) {
            return headers;
        }
        // The map is copied rather than edited, so the stored map keeps its credentials for
        // same-host loads.
        Map<String, String> result = new HashMap<>(headers);
        result.remove("X-API-PASSWORD");
        result.remove("X-API-USERID");
        return result;
    }

    private void initView() {
        // Rebuilt each time initView runs, so a Referer left over from an earlier view is dropped.
        headers = new HashMap<>();
        headers.put("X-API-PASSWORD", UserSession.getInstance().getPassword());
        headers.put("X-API-USERID", UserSession.getInstance().getUserid());

        WebSettings settings = web_view.getSettings();
        settings.setUserAgentString(BaseApi.getUserAgent());
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");

        // Kept in its own try block so a failure here is only printed, and the rest of the setup
        // and the page load still run.
        try {
            web_view.getSettings().setDomStorageEnabled(true);
            // setMixedContentMode exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                web_view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        web_view.setWebViewClient(new PageWebViewClient());
        web_view.setWebChromeClient(new ProgressWebChromeClient());
        // The first load sends both credential headers to the argument URL directly, without going
        // through headersFor.
        web_view.loadUrl(url, headers);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Shows the progress bar while a page loads and hides it at 100; the null check covers
     * callbacks that arrive while the bar isn't bound.
     */
    public class ProgressWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progress_bar != null) {
                if (newProgress == 100) {
                    progress_bar.setVisibility(View.GONE);
                } else {
                    if (progress_bar.getVisibility() == View.GONE) {
                        progress_bar.setVisibility(View.VISIBLE);
                    }
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    public class PageWebViewClient extends WebViewClient {

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);

            Logger.error("onPageCommitVisible");
            if (progress_bar != null) {
                progress_bar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.error("onPageFinished--------------" + url);

        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.error("onPageStarted--------------" + url);
        }

        /**
         * Always returns true, so the WebView never loads a URL by itself. Every link is either
         * reloaded here with chosen headers, sent out as an intent, or passed to UrlRouter. An
         * empty URL is dropped.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.error("shouldOverrideUrlLoading:---------" + url);
            if (!StringUtils.isEmpty(url)) {
                // URLs containing this pay host stay in the WebView and get the headers chosen by
                // headersFor.
                if (url.contains("wx.tenpay.com")) {
                    view.loadUrl(url, headersFor(url));
                    return true;
                } else if (url.contains("mclient.alipay.com")) {

                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");

                    if (!StringUtils.isEmpty("")) {
                        intent.setData(Uri.parse(""));
                    } else {
                        intent.setData(Uri.parse(url));
                    }
                    // If no activity accepts the intent, startActivity throws and the URL goes to
                    // UrlRouter instead; a null context skips both.
                    try {

                        if (context != null) {
                            context.startActivity(intent);
                        }
                    } catch (Exception e) {
                        UrlRouter.handleUrl(url, context);
                    }
                    return true;
                } else if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    try {
                        if (context != null) {
                            context.startActivity(intent);
                        }
                    } catch (Exception e) {
                        UrlRouter.handleUrl(url, context);
                    }
                    return true;
                } else if (url.startsWith("alipays://platformapi")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    try {
                        if (context != null) {
                            context.startActivity(intent);
                        }
                    } catch (Exception e) {
                        UrlRouter.handleUrl(url, context);
                    }
                    return true;
                } else if (url.startsWith("http://") || url.startsWith("https://")) {
                    headers.put("Referer", url);
                    view.loadUrl(url, headersFor(url));
                } else if (url.startsWith("goto://")) {
                    UrlRouter.handleUrl(url, context);
                } else if (url.startsWith("in://")) {
                    UrlRouter.handleUrl(url, context);
                } else if (url.startsWith("web://")) {
                    headers.put("Referer", url);
                    url = url.replace("web://", "");
                    web_view.loadUrl(url, headersFor(url));
                } else if (url.startsWith("mqqwpa://")) {
                    // Opens the link only if the package checked here is installed; otherwise it
                    // shows a toast and loads nothing.
                    if (AppInstallUtils.isAppInstalled(context, "com.tencent.mobileqq")) {
                        if (context != null) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                    } else {
                        ToastUtil2.showToast("本机未安装QQ应用");
                    }
                } else {
                    UrlRouter.handleUrl(url, context);
                }
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // The request URL and error description are read only on API 23 and up; older devices
            // get only the log line below.
            if (Build.VERSION.SDK_INT >= 23) {
                UmengEventTracker.getInstance().trackNetworkError(request.getUrl().toString(), error.getDescription().toString(), "WEBACTIVITY访问失败-" + "错误的userid=" + UserSession.getInstance().getUserid());
                Logger.warn("WEBACTIVITY访问失败", "错误的userid=" + UserSession.getInstance().getUserid() + " ---访问地址=" + request.getUrl() + " ---错误信息=" + error.getDescription());
            }
            Logger.error("onReceivedError");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load instead of proceeding, so a page with a certificate
            // problem does not open.
            handler.cancel();
        }
    }

    /**
     * Queries the order by its encoded number and posts a LiveFinishEvent tagged pay_first_success
     * only when the reply equals the success text; failures are ignored.
     */
    private void reportPayment(String orderNo) {
        PayService payService = new PayService();
        payService.queryOrder(UrlCodec.encode(orderNo.getBytes()), new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if ("支付成功".equals(data)) {
                    EventBus.getDefault().post(new LiveFinishEvent("pay_first_success"));
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("web_url");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width is the screen width minus the pixel size of 50 dp, which leaves a margin
            // around the centered dialog.
            int max = getContext().getResources().getDisplayMetrics().widthPixels;
            lp.width = max - DensityUtils.dpToPx(getContext(), 50.0F);
            lp.gravity = Gravity.CENTER;
            lp.windowAnimations = R.style.dialog_scale_anim;//动画
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
            // This call replaces the previous background; color 0 is fully transparent.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Destroys the WebView so it stops loading and releases its resources, then clears the
        // session cache if it holds anything.
        super.onDestroy();
        if (web_view != null) {
            web_view.destroy();
        }
        if (SessionCache.get() != null) {
            SessionCache.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After reporting, the shared order number is reset to empty so a later resume does not
        // query the same order again.
        String orderNo = UrlRouter.orderNo;
        if (!TextUtils.isEmpty(orderNo)) {
            reportPayment(orderNo);
            UrlRouter.orderNo = "";
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Sets the WebView to 65% of the display height, rounded to a whole number by
            // DecimalFormat; for example, 2000 px gives 1300. Any failure, such as layout params
            // that aren't RelativeLayout ones, is printed and skipped so initView still runs.
            int height = manager.getDefaultDisplay().getHeight();
            double d = height * 0.65;
            DecimalFormat df = new DecimalFormat("0");
            int newh = Integer.parseInt(df.format(d));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) web_view.getLayoutParams();
            params.height = newh;
            web_view.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs only once the view exists, because initView uses web_view, iv_close and the url
        // read in onCreate.
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_dialog;
    }
}
