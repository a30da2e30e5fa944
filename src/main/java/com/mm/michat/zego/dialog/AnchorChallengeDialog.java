/*
 * Shows a web page in a dialog anchored to the bottom of the screen, filling its full width and
 * 60% of its height. The address comes from the "web_url" argument read in onCreate; onViewCreated
 * then calls initView, which starts loadWebPage and makes the help icon post an EventBus event.
 * loadWebPage sends the session's user id and password as request headers. Its WebViewClient
 * reuses the same header map when a link stays on the page's host, hands non-web schemes to
 * UrlRouter, and hides the WebView on load errors when webVisibilityEnabled is set.
 * ProgressChromeClient and onPageCommitVisible drive the progress bar.
 */
package com.mm.michat.zego.dialog;

import android.annotation.TargetApi;
import android.graphics.Color;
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

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseApi;
import unnamed.BaseDialogFragment;
import org.greenrobot.eventbus.EventBus;
import unnamed.LiveFinishEvent;
import unnamed.UrlRouter;

public class AnchorChallengeDialog extends BaseDialogFragment {

    @BindView(R.id.web_view)
    public WebView web_view;
    @BindView(R.id.progress_bar)
    public ProgressBar progress_bar;
    @BindView(R.id.iv_help)
    public ImageView iv_help;
    private String webUrl;
    private String reservedText;
    /**
     * Reset to false at the start of each loadWebPage call and set to true by onReceivedError;
     * onPageFinished reads it to choose the WebView's visibility.
     */
    public boolean hasLoadError = false;
    /**
     * While false, the load callbacks leave the WebView's visibility alone, so a page that failed
     * stays shown; nothing in this class sets it to true.
     */
    public boolean webVisibilityEnabled = false;

    public AnchorChallengeDialog() {

    }

    private void initView() {
        loadWebPage();
        iv_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog does not open the description itself; it only posts this tag and
                // leaves the reaction to whichever subscriber handles LiveFinishEvent.
                EventBus.getDefault().post(new LiveFinishEvent("open_challenge_desc"));
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, webUrl stays null, and loadWebPage is then called with no address.
        if (bundle != null) {
            webUrl = bundle.getString("web_url");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // For example, a display 2000 pixels tall gives a window 1200 pixels tall; the cast
            // drops any fraction.
            lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.6);
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The window changes are made before the superclass builds and returns the content view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the WebView frees its resources once the dialog is gone; the null check
        // covers the case where the view was never set.
        if (web_view != null) {
            web_view.destroy();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_anchor_challenge_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void configureWebSettings(){
        final WebSettings settings = web_view.getSettings();
        settings.setUserAgentString(BaseApi.getUserAgent());
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true); // 自适应屏幕
        settings.setLoadWithOverviewMode(true); // 自适应屏幕
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true); // 允许webView访问文件或者本地缓存
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        try {
            web_view.getSettings().setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= 21) {
                web_view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void loadWebPage() {
        // Cleared first so that an error from an earlier load does not hide the page loaded now.
        hasLoadError = false;
        // The client below captures this map, so same-host links later get the values read here,
        // not fresh ones from UserSession.
        final Map<String, String> map = new HashMap<>();

        map.put("X-API-PASSWORD", UserSession.getInstance().getPassword());
        map.put("X-API-USERID", UserSession.getInstance().getUserid());
        try {
            web_view.getSettings().setJavaScriptEnabled(true);
            web_view.getSettings().setDomStorageEnabled(true);
            web_view.getSettings().setUseWideViewPort(true);
            web_view.getSettings().setLoadWithOverviewMode(true);
            if (Build.VERSION.SDK_INT >= 21) {
                web_view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        web_view.loadUrl(webUrl, map);
        web_view.setVisibility(View.VISIBLE);
        configureWebSettings();
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                if (progress_bar != null) {
                    progress_bar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {

                // Nothing changes unless webVisibilityEnabled is set. When it is, an error seen
                // during this load hides the view; otherwise the view is shown.
                if (webVisibilityEnabled) {
                    if (hasLoadError) {
                        web_view.setVisibility(View.GONE);
                    } else {
                        web_view.setVisibility(View.VISIBLE);
                    }
                }

                super.onPageFinished(webView, url);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest,
                                        WebResourceError webResourceError) {
                hasLoadError = true;
                if (webVisibilityEnabled) {
                    web_view.setVisibility(View.GONE);
                }
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Any scheme other than http or https goes to UrlRouter, and the method returns
                // true, so the WebView itself never tries to load it.
                if(!url.startsWith("http://") && !url.startsWith("https://")){
                    UrlRouter.handleUrl(url,getContext());
                } else {
                    // Only the page's own host gets the account headers; others load without.
                    if (web_view != null && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(webUrl).getHost())) {

                        web_view.loadUrl(url, map);
                        return true;
                    }
                    // Returning false hands the load back to the WebView's default handling.
                    return false;
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every certificate error cancels that request, so the page is never loaded past
                // it.
                handler.cancel();
            }
        });
        web_view.setWebChromeClient(new ProgressChromeClient());
    }

    /**
     * Shows the progress bar while a load is under way and hides it when progress reaches 100.
     */
    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progress_bar != null) {
                // At 100 the bar goes away. For any lower value it is shown again only if it was
                // hidden, so a later navigation brings it back; for example, a new link reporting
                // 30 after the first page finished.
                if (newProgress == 100) {
                    progress_bar.setVisibility(View.GONE);
                } else if (progress_bar.getVisibility() == View.GONE) {
                    progress_bar.setVisibility(View.VISIBLE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }


}
