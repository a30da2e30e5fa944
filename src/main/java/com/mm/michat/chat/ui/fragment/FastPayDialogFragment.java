/*
 * Shows a quick-payment dialog where products from the fragment arguments fill a two-column grid
 * and the payType argument decides which pay rows appear. A title image and an optional bottom ad
 * are loaded from a URL and a JSON string. Tapping a pay row passes the selected product to
 * startPay, which creates an order through PayService. Depending on the pay type, the order then
 * goes to the Alipay SDK, the WeChat SDK, a WeChat mini program, a WeChat share, or a WebView
 * created in code and steered by PayWebViewClient. The WebView paths set awaitingPayReturn and
 * outTradeNo, and onResume queries that order once and clears both; several success paths post a
 * PaySuccessEvent on EventBus.
 */
package com.mm.michat.chat.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.home.entity.FastModel;
import com.mm.michat.personal.entity.PayInfo;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.ItemSpaceDecoration;
import unnamed.WxPayListener;
import unnamed.ProductAdapter;
import unnamed.UrlCodec;
import unnamed.HttpCallback;
import unnamed.AlipayHelper;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.BrowserHelper;
import unnamed.ChannelConfig;
import unnamed.ShareContent;
import unnamed.PaySuccessEvent;
import unnamed.ToastUtil2;
import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.UrlRouter;
import unnamed.WxShareHelper;
import unnamed.ShareListener;
import unnamed.BaseDialogFragment;
import unnamed.AppInstallUtils;
import unnamed.DensityUtils;
import unnamed.DataSource;
import unnamed.PayService;
import unnamed.AlipayListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Dialog fragment whose layout comes from getLayoutId; the base class inflates it in
 * super.onCreateView and supplies the context used throughout.
 */
public class FastPayDialogFragment extends BaseDialogFragment {

    public FastPayDialogFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fastpay;
    }

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.rv_commodity)
    public EasyRecyclerView rvCommodity;

    @BindView(R.id.rl_alipay)
    public RelativeLayout rlAlipay;

    @BindView(R.id.rl_wxpay)
    public RelativeLayout rlWxpay;

    @BindView(R.id.rl_wxxiaochengxupay)
    public RelativeLayout rlWxxiaochengxupay;

    @BindView(R.id.rl_titleima)
    public RelativeLayout rlTitleima;

    @BindView(R.id.iv_titleimg)
    public ImageView ivTitleimg;

    @BindView(R.id.cv_bottomweb)
    public CardView cvBottomweb;

    @BindView(R.id.iv_adimg)
    public ImageView ivAdimg;

    @BindView(R.id.close)
    public ImageView close;

    /**
     * The Bundle-backed strings below are overwritten in onCreate only when arguments exist, so
     * without arguments they keep these initial values.
     */
    private String lastMessage;

    private String title = "";

    private String subtitle = "";

    private String titleImageUrl = "";

    private String pageTitle = "";

    private String adJson = "";

    private String extraLabel;

    private String payTip;

    /**
     * Read from the "more" argument (default 1) and passed unchanged to ProductAdapter; this class
     * does nothing else with it.
     */
    private int moreIndex;

    /**
     * Comma-free substring match target: initView checks it with contains, so "wxpay1" would also
     * make the "wxpay" row visible.
     */
    private String payTypes = "";

    /**
     * Built in initView; its item clicks update selectedProduct.
     */
    public ProductAdapter productAdapter;

    /**
     * Starts as an empty FastModel and is replaced in initView by the first list entry; the pay
     * rows refuse to pay while its pro_modes is empty.
     */
    public FastModel selectedProduct = new FastModel();

    /**
     * Products from the "fastinfo" argument; initView appends one extra entry with productType
     * "more" to the end, so a list of 3 products becomes 4 grid items.
     */
    private List<FastModel> productList = new ArrayList<>();

    /**
     * Shared order client used by startPay; onResume creates its own PayService for the order
     * query instead.
     */
    public PayService payApi = new PayService();

    /**
     * Set to true only on the WebView payment paths, just before the page leaves the app, so that
     * onResume knows to check the order when the user comes back.
     */
    public boolean awaitingPayReturn = false;

    /**
     * Trade number of the order opened in a WebView; onResume sends it, encoded with UrlCodec, to
     * the order query and then resets it to empty.
     */
    public String outTradeNo = "";

    /**
     * Extra headers for every WebView load in PayWebViewClient. The WeChat H5 path puts a
     * "Referer" entry here, and because the map is a field it stays for later loads until
     * overwritten.
     */
    public Map<String, String> refererHeaders = new HashMap<>();

    public String pendingAlipayUrl = "";

    public DataSource<FastModel> fastModelSource;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Argument keys: "fastinfo" products, "title", "subtitle", "pTitle" page title,
        // "titleimage" URL, "ad" JSON, "more" index and "payType" list.
        Bundle bundle = getArguments();
        if (bundle != null) {
            productList = bundle.getParcelableArrayList("fastinfo");
            title = bundle.getString("title");
            subtitle = bundle.getString("subtitle");
            pageTitle = bundle.getString("pTitle");
            titleImageUrl = bundle.getString("titleimage");
            adJson = bundle.getString("ad");
            moreIndex = bundle.getInt("more",1);
            payTypes = bundle.getString("payType");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the base class inflates and sets the content
        // view, which happens in the super call at the end.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            // Removes the decor padding so the MATCH_PARENT width really reaches both screen
            // edges; the dialog stays vertically centred and as tall as its content.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //设置宽度 match
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;   //高度
            lp.gravity = Gravity.CENTER;
            lp.windowAnimations = R.style.dialog_scale_anim;
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
            // This second call replaces the plain ColorDrawable set just before, leaving the
            // window background transparent so only the layout's own shapes show.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the fragment's own teardown; initView had registered the channel through
        // BrowserHelper.setChannel.
        BrowserHelper.release();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData is inherited from the base class and runs before initView, which needs the
        // bound views and the argument fields read in onCreate.
        initData();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a WebView payment sets both conditions, so returning from an SDK payment or any
        // other pause skips the query.
        if (awaitingPayReturn && !StringUtils.isEmpty(outTradeNo)) {
            new PayService().queryOrder(UrlCodec.encode(outTradeNo.getBytes()), new HttpCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    if (!TextUtils.isEmpty(s)) {
                        // The server reply is shown to the user either way; only a reply
                        // containing "成功" (success) also posts a PaySuccessEvent.
                        if (s.contains("成功")) {
                            EventBus.getDefault().post(new PaySuccessEvent());
                        }
                        ToastUtil2.show(s);
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                }
            });
        }
        // Cleared right after the query is started, not in its callback, so each return from a
        // WebView payment triggers at most one query even if onResume runs again.
        outTradeNo = "";
        awaitingPayReturn = false;
    }

    @OnClick({R.id.rl_alipay, R.id.rl_wxpay, R.id.rl_wxxiaochengxupay, R.id.close})
    public void onViewClicked(View view) {
        // Each pay row maps to the payType string that startPay branches on: "alipay", "wxpay" or
        // "wxxiaochengxu".
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.rl_alipay:
                // An empty pro_modes means no real product is selected, for example the initial
                // empty FastModel, so the user is asked to pick one instead.
                if (StringUtils.isEmpty(selectedProduct.pro_modes)) {
                    ToastUtil2.show("请选择需要购买的商品");
                } else {
                    payWithType("alipay", selectedProduct);
                }
                break;
            case R.id.rl_wxpay:
                if (StringUtils.isEmpty(selectedProduct.pro_modes)) {
                    ToastUtil2.show("请选择需要购买的商品");
                } else {
                    payWithType("wxpay", selectedProduct);
                }
                break;
            case R.id.rl_wxxiaochengxupay:
                if (StringUtils.isEmpty(selectedProduct.pro_modes)) {
                    ToastUtil2.show("请选择需要购买的商品");
                } else {
                    payWithType("wxxiaochengxu", selectedProduct);
                }
                break;

        }
    }

    private void initView() {
        // Registers the WeChat channel with the configured APP_ID before any payment; setAppId
        // later re-registers it when an order carries a different appid.
        BrowserHelper.setChannel(context, ChannelConfig.APP_ID);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        rvCommodity.setLayoutManager(layoutManager);
        // 12dp gap between grid items, with the top, bottom and side gaps switched off so only
        // inner spacing is added.
        ItemSpaceDecoration decoration = new ItemSpaceDecoration(DensityUtils.dp2px(context, 12.0F));
        decoration.setEnabledTop(false);
        decoration.setEnabledBottom(false);
        decoration.setEnabledSides(false);
        rvCommodity.addItemDecoration(decoration);
        productAdapter = new ProductAdapter(context,moreIndex);
        productAdapter.setOnItemClickListener(new ProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder viewType, int position) {
                // Taps on the trailing "more" entry never change the selection; any exception
                // here, such as a null productType, is swallowed and the selection is left as it
                // was.
                try {
                    if(!productList.get(position).productType.equals("more")){
                        selectedProduct = productList.get(position);
                    }
                }catch (Exception exception){ }

            }
        });
        FastModel m = new FastModel();
        m.productType = "more";
        // The "more" entry is appended before setData so the adapter shows it as the last grid
        // cell; productList is the same list the click handler indexes into.
        productList.add(m);
        productAdapter.setData(productList);
        // Preselects the first product so a pay row works without a tap; if the argument list was
        // empty, index 0 is the "more" entry itself.
        selectedProduct = productList.get(0);
        rvCommodity.setAdapter(productAdapter);
        // With no payType argument, the WeChat and Alipay rows are shown and the mini program row
        // is hidden.
        if(StringUtils.isEmpty(payTypes)){
            rlWxpay.setVisibility(View.VISIBLE);
            rlAlipay.setVisibility(View.VISIBLE);
            rlWxxiaochengxupay.setVisibility(View.GONE);
        }else {
            if (payTypes.contains("alipay")){
                rlAlipay.setVisibility(View.VISIBLE);
            }else {
                rlAlipay.setVisibility(View.GONE);
            }
            if (payTypes.contains("wxpay")){
                rlWxpay.setVisibility(View.VISIBLE);
            }else {
                rlWxpay.setVisibility(View.GONE);
            }
            if (payTypes.contains("wxxiaochengxu")){
                rlWxxiaochengxupay.setVisibility(View.VISIBLE);
            }else {
                rlWxxiaochengxupay.setVisibility(View.GONE);
            }
            // Alipay alone is not allowed to stand: if neither WeChat row ended up visible, the
            // default set is restored. For "alipay" this gives Alipay plus WeChat pay; for
            // "alipay,wxxiaochengxu" the mini program row stays and WeChat pay stays hidden.
            if(rlWxxiaochengxupay.getVisibility() !=View.VISIBLE &&rlWxpay.getVisibility() !=View.VISIBLE ){
                rlAlipay.setVisibility(View.VISIBLE);
                rlWxpay.setVisibility(View.VISIBLE);
                rlWxxiaochengxupay.setVisibility(View.GONE);
            }
        }
        loadTitleImage();
        loadBottomAd();

    }


    private void loadBottomAd() {
        // The ad card is shown only when the "ad" argument is a JSON object with an "img" key; a
        // missing key, a parse error or a failed image load all hide it again.
        if (StringUtils.isEmpty(adJson)) {
            cvBottomweb.setVisibility(View.GONE);
        } else {
            cvBottomweb.setVisibility(View.VISIBLE);
            try {
                // The cast throws if the string parses to something other than an object, such as
                // an array, and the catch below then hides the card.
                JsonObject json = (JsonObject) new JsonParser().parse(adJson);
                if (json.has("img")) {
                    String url = json.get("img").getAsString();
                    Glide.with(context)
                            .asBitmap()
                            .load(url)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // The views are checked because the image may arrive after the
                                    // dialog's views have gone.
                                    if (ivAdimg != null && resource != null) {
                                        ivAdimg.setImageBitmap(resource);
                                    }
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    if (cvBottomweb != null) {
                                        cvBottomweb.setVisibility(View.GONE);
                                    }
                                }
                            });
                    // The click target is taken from the same JSON and handed to UrlRouter;
                    // without a "url" key the ad image is shown but does nothing on tap.
                    if (json.has("url")) {
                        String adurl = json.get("url").getAsString();
                        ivAdimg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UrlRouter.handleUrl(adurl, FastPayDialogFragment.this.context);
                            }
                        });
                    }
                } else {
                    cvBottomweb.setVisibility(View.GONE);
                }
            } catch (Exception exception) {
                Logger.error(exception.getMessage());
                cvBottomweb.setVisibility(View.GONE);
            }
        }
    }

    private void loadTitleImage() {
        // With no title image URL, the bundled drawable is shown and the "pTitle" text is not
        // applied; the header is visible in both branches.
        if (StringUtils.isEmpty(titleImageUrl)) {
            rlTitleima.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(R.drawable.adfastpaytest)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .into(ivTitleimg);
        } else {
            rlTitleima.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(pageTitle)) {
                tvTitle.setText(pageTitle);
            }

            Glide.with(context)
                    .asBitmap()
                    .load(titleImageUrl)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (ivTitleimg != null && resource != null) {
                                ivTitleimg.setImageBitmap(resource);
                            }
                        }

                        // A failed remote load falls back to the same bundled drawable used when
                        // no URL is given.
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (ivTitleimg != null) {
                                ivTitleimg.setImageResource(R.drawable.adfastpaytest);
                            }
                        }
                    });
        }
    }


    /**
     * Re-registers the channel only when the order's appid is non-empty and differs from
     * ChannelConfig.APP_ID, and it registers ChannelConfig.APP_ID again, not the appid passed in.
     */
    public void setAppId(String appId) {
        if (!StringUtils.isEmpty(appId)) {
            if (!appId.equals(ChannelConfig.APP_ID)) {
                BrowserHelper.setChannel(context, ChannelConfig.APP_ID);
            }
        }
    }

    /**
     * Entry point for the pay rows; it passes straight through to startPay.
     */
    public void payWithType(String payType, FastModel product) {
        startPay(payType, product);
    }

    /**
     * Products whose pro_modes is "2" are ordered together with their pricesid, while every other
     * product is ordered by productid alone. Both branches then handle the returned PayInfo by
     * payType in the same way, except that only the "2" branch posts PaySuccessEvent from the
     * Alipay and WeChat SDK callbacks. Any exception thrown while starting the order is caught at
     * the end and shown as a "支付异常" toast.
     */
    public void startPay(String payType, FastModel product) {
        try {
            if(product.pro_modes.equals("2")){
                payApi.createOrder(product.productid, product.pricesid, payType, new HttpCallback<PayInfo>() {
                    @Override
                    public void onSuccess(PayInfo payInfo) {
                        if (payType.equals("alipay") || payType.equals("huabei")) {
                            // A paymode other than "alipaywap" means payInfo.data holds encoded
                            // SDK parameters, which are decoded and passed to the Alipay SDK;
                            // "alipaywap" means data is a web URL to open in a WebView.
                            if (!payInfo.paymode.equals("alipaywap")) {
                                awaitingPayReturn = false;
                                String payParams = new String(UrlCodec.decode(payInfo.data));
                                AlipayHelper.pay((Activity) context, payParams, new AlipayListener() {
                                    @Override
                                    public void onResult(String resultStatus, String message) {
                                        // Only resultStatus "9000" counts as success here; every
                                        // result, success or not, shows the SDK's message.
                                        if ("9000".equals(resultStatus)) {
                                            EventBus.getDefault().post(new PaySuccessEvent());
                                        }
                                        ToastUtil2.showWithContext((Activity) context, message);
                                    }
                                });
                            } else {
                                // The WebView path runs only when AppInstallUtils reports the app
                                // as installed; otherwise the toast says Alipay is not installed
                                // and no order return is awaited.
                                if (AppInstallUtils.isAppInstalled(context)) {
                                    awaitingPayReturn = true;
                                    // The WebView is created in code and never added to a layout;
                                    // it only drives redirects through PayWebViewClient until a
                                    // pay scheme URL opens an external app.
                                    WebView webView = new WebView(context);

                                    WebSettings webSettings = webView.getSettings();
                                    webSettings.setJavaScriptEnabled(true);
                                    webSettings.setDefaultTextEncodingName("UTF-8");
                                    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                    webView.setWebChromeClient(new WebChromeClient());
                                    PayWebViewClient webViewClient = new PayWebViewClient();
                                    // Saved before loading so onResume can query this order once
                                    // the user comes back from the payment app.
                                    outTradeNo = payInfo.out_trade_no;

                                    webView.setWebViewClient(webViewClient);
                                    webView.loadUrl(payInfo.data);
                                    // Called directly with the same URL so the URL also goes
                                    // through PayWebViewClient's scheme handling and
                                    // header-carrying reload straight away.
                                    webViewClient.shouldOverrideUrlLoading(webView, payInfo.data);
                                } else {
                                    ToastUtil2.show("您的手机未安装支付宝");
                                }

                            }
                        } else if (payType.equals("wxpay") || payType.equals("wxpay1")) {
                            setAppId(payInfo.appid);
                            // An empty mweb_url means an app payment through the WeChat SDK; a
                            // non-empty one is an H5 payment page opened in a WebView.
                            if (StringUtils.isEmpty(payInfo.mweb_url)) {
                                WxPayListener WxPayListener = new WxPayListener() {
                                    @Override
                                    public void onNotInstalled() {
                                        ToastUtil2.show("没有安装微信,或版本太低");
                                    }

                                    @Override
                                    public void onSuccess(PayResp resp) {
                                        ToastUtil2.show("支付成功");
                                        EventBus.getDefault().post(new PaySuccessEvent());
                                    }

                                    @Override
                                    public void onCancel() {
                                        ToastUtil2.show("支付取消");

                                    }

                                    @Override
                                    public void onError(int appErrCode) {
                                        ToastUtil2.show("支付失败");

                                    }


                                };
                                // The WeChat request is built from PayInfo and the listener turns
                                // each outcome into a toast: not installed, success, cancel or
                                // error.
                                BrowserHelper.sendWechatPay(PayInfo.getWeixinPayReq(payInfo), WxPayListener);
                            } else {
                                awaitingPayReturn = true;
                                WebView webView = new WebView(context);
                                WebSettings webSettings = webView.getSettings();
                                webSettings.setJavaScriptEnabled(true);
                                webSettings.setDefaultTextEncodingName("UTF-8");
                                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                webView.setWebChromeClient(new WebChromeClient());
                                PayWebViewClient webViewClient = new PayWebViewClient();
                                // The H5 page is loaded with this Referer header, and
                                // PayWebViewClient adds the same map to every later load.
                                refererHeaders.put("Referer", payInfo.referrer);
                                outTradeNo = payInfo.out_trade_no;
                                webView.setWebViewClient(webViewClient);
                                webView.loadUrl(payInfo.mweb_url);
                                webViewClient.shouldOverrideUrlLoading(webView, payInfo.mweb_url);
                            }
                        } else if (payType.equals("wxgongzhonghao")) {
                            setAppId(payInfo.appid);
                            ShareContent shareContent = new ShareContent();
                            shareContent.body = payInfo.body;
                            shareContent.title = payInfo.title;
                            shareContent.url = payInfo.url;
                            shareContent.imgurl = payInfo.imgurl;
                            shareContent.contentType = ContentType.WEBPAG;
                            shareContent.shareType = ShareType.WECHAT;
                            // The order is delivered as a WeChat web-page share built from
                            // PayInfo; all three share callbacks are empty, so no result reaches
                            // the user from here.
                            new WxShareHelper((Activity) context, payInfo.appid).share(shareContent, new ShareListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onComplete(Object result) {

                                }

                                @Override
                                public void onError(Exception ex) {

                                }
                            });
                        } else if (payType.equals("wxxiaochengxu")) {
                            setAppId(payInfo.appid);
                            // Opens a WeChat mini program with the request built from PayInfo; no
                            // result is handled in this class.
                            BrowserHelper.launchMiniProgram(PayInfo.getwxXiaochengxuPayReq(payInfo));
                        } else if (payType.equals("unionpay")) {
                            // unionpay is not handled here
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A code of -1 shows a generic retry message; any other failure shows the
                        // server's message.
                        if (code == -1) {
                            ToastUtil2.show("获取订单失败，请重试");
                        } else {
                            ToastUtil2.show(msg);
                        }
                    }
                });
            }else {
                payApi.createOrder(product.productid, payType, new HttpCallback<PayInfo>() {
                    @Override
                    public void onSuccess(PayInfo payInfo) {
                        // Same dispatch as in the "2" branch, but the Alipay SDK callback here
                        // only shows the message and posts no event.
                        if (payType.equals("alipay") || payType.equals("huabei")) {
                            if (!payInfo.paymode.equals("alipaywap")) {
                                awaitingPayReturn = false;
                                String payParams = new String(UrlCodec.decode(payInfo.data));
                                AlipayHelper.pay((Activity) context, payParams, new AlipayListener() {
                                    @Override
                                    public void onResult(String resultStatus, String message) {
                                        ToastUtil2.showWithContext((Activity) context, message);
                                    }
                                });
                            } else {
                                if (AppInstallUtils.isAppInstalled(context)) {
                                    awaitingPayReturn = true;
                                    WebView webView = new WebView(context);

                                    WebSettings webSettings = webView.getSettings();
                                    webSettings.setJavaScriptEnabled(true);
                                    webSettings.setDefaultTextEncodingName("UTF-8");
                                    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                    webView.setWebChromeClient(new WebChromeClient());
                                    PayWebViewClient webViewClient = new PayWebViewClient();
                                    outTradeNo = payInfo.out_trade_no;

                                    webView.setWebViewClient(webViewClient);
                                    webView.loadUrl(payInfo.data);
                                    webViewClient.shouldOverrideUrlLoading(webView, payInfo.data);
                                } else {
                                    ToastUtil2.show("您的手机未安装支付宝");
                                }

                            }
                        } else if (payType.equals("wxpay") || payType.equals("wxpay1")) {
                            setAppId(payInfo.appid);
                            if (StringUtils.isEmpty(payInfo.mweb_url)) {
                                WxPayListener WxPayListener = new WxPayListener() {
                                    @Override
                                    public void onNotInstalled() {
                                        ToastUtil2.show("没有安装微信,或版本太低");
                                    }

                                    // Unlike the "2" branch, WeChat SDK success here shows a toast
                                    // but posts no PaySuccessEvent.
                                    @Override
                                    public void onSuccess(PayResp resp) {
                                        ToastUtil2.show("支付成功");
                                    }

                                    @Override
                                    public void onCancel() {
                                        ToastUtil2.show("支付取消");

                                    }

                                    @Override
                                    public void onError(int appErrCode) {
                                        ToastUtil2.show("支付失败");

                                    }


                                };
                                BrowserHelper.sendWechatPay(PayInfo.getWeixinPayReq(payInfo), WxPayListener);
                            } else {
                                awaitingPayReturn = true;
                                WebView webView = new WebView(context);
                                WebSettings webSettings = webView.getSettings();
                                webSettings.setJavaScriptEnabled(true);
                                webSettings.setDefaultTextEncodingName("UTF-8");
                                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                webView.setWebChromeClient(new WebChromeClient());
                                PayWebViewClient webViewClient = new PayWebViewClient();
                                refererHeaders.put("Referer", payInfo.referrer);
                                outTradeNo = payInfo.out_trade_no;
                                webView.setWebViewClient(webViewClient);
                                webView.loadUrl(payInfo.mweb_url);
                                webViewClient.shouldOverrideUrlLoading(webView, payInfo.mweb_url);
                            }
                        } else if (payType.equals("wxgongzhonghao")) {
                            setAppId(payInfo.appid);
                            ShareContent shareContent = new ShareContent();
                            shareContent.body = payInfo.body;
                            shareContent.title = payInfo.title;
                            shareContent.url = payInfo.url;
                            shareContent.imgurl = payInfo.imgurl;
                            shareContent.contentType = ContentType.WEBPAG;
                            shareContent.shareType = ShareType.WECHAT;
                            new WxShareHelper((Activity) context, payInfo.appid).share(shareContent, new ShareListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onComplete(Object result) {

                                }

                                @Override
                                public void onError(Exception ex) {

                                }
                            });
                        } else if (payType.equals("wxxiaochengxu")) {
                            setAppId(payInfo.appid);
                            BrowserHelper.launchMiniProgram(PayInfo.getwxXiaochengxuPayReq(payInfo));
                        } else if (payType.equals("unionpay")) {
                            // unionpay is not handled here
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (code == -1) {
                            ToastUtil2.show("获取订单失败，请重试");
                        } else {
                            ToastUtil2.show(msg);
                        }
                    }
                });
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            ToastUtil2.show("支付异常");
        }
    }

    /**
     * Inner class so it can read refererHeaders, write pendingAlipayUrl and call the fragment's
     * startActivity. Every URL it sees is either sent to an external app or reloaded with
     * refererHeaders.
     */
    public class PayWebViewClient extends WebViewClient {
        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        /**
         * Cancelling makes any page with a certificate error fail to load instead of continuing.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.error("shouldOverrideUrlLoading:---------" + url);
            // The startApp URL is stored in pendingAlipayUrl before anything else, so the
            // continue-page check below can still read it after later redirects.
            if (url.startsWith("alipays://platformapi/startApp")) {
                Intent intent = new Intent();
                pendingAlipayUrl = url;
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
            }
            if (url.startsWith("https://mclient.alipay.com/h5Continue.htm?")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(pendingAlipayUrl));
            }
            // WeChat pay host pages are loaded with the Referer from refererHeaders, which the
            // WeChat H5 branch in startPay filled in.
            if (url.contains("wx.tenpay.com")) {
                view.loadUrl(url, refererHeaders);
            }
            // Pay scheme URLs cannot be loaded by the WebView, so they are handed to the system as
            // a VIEW intent; if no app handles them, the exception is swallowed and nothing else
            // happens. Every other URL is reloaded with the extra headers.
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (Exception ex) {

                }
            } else {
                view.loadUrl(url, refererHeaders);
            }
            // Returning true tells the WebView not to load the URL itself, because every case
            // above either started an activity or called loadUrl already.
            return true;
        }

    }

}
