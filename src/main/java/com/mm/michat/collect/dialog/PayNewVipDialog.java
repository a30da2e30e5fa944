/*
 * Shows a bottom dialog with a price and a list of payment modes, and starts an order when a mode
 * is tapped. Each tap stores the mode's type in payType and calls requestPayInfo, which asks
 * PayService for an order and branches on the returned PayInfo. The branches are the WeChat SDK, a
 * WeChat or Alipay web page run in a WebView, a WeChat share or mini program, and the native
 * Alipay SDK. The web flows set awaitingPayResult and outTradeNo, and onResume reads them to query
 * the order once when the user comes back, then clears them. The default WeChat app id is
 * registered in onCreate and unregistered in onDestroyView.
 */
package com.mm.michat.collect.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.collect.bean.NewVipListBean;
import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.personal.entity.PayInfo;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.AlipayHelper;
import unnamed.AlipayListener;
import unnamed.AppInstallUtils;
import unnamed.BaseDialogFragment;
import unnamed.RecyclerArrayAdapter;
import unnamed.BaseViewHolder;
import unnamed.BrowserHelper;
import unnamed.ChannelConfig;
import unnamed.DensityUtils;
import unnamed.DividerDecoration;
import unnamed.GiftChatEvent;
import unnamed.HttpCallback;
import unnamed.LiveDialogHelper;
import unnamed.Logger;
import unnamed.PayService;
import unnamed.ShareContent;
import unnamed.ShareListener;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.UrlCodec;
import unnamed.WxPayListener;
import unnamed.WxShareHelper;

public class PayNewVipDialog extends BaseDialogFragment {

    /**
     * Read from the "product_id" argument in onCreate and sent, with pricesId and payType, to
     * createOrder.
     */
    private String productId;
    private String pricesId = "";

    /**
     * Overwritten with the tapped mode's type before each requestPayInfo call; it picks the branch
     * taken in onSuccess.
     */
    private String payType = "alipay"; //默认选支付宝
    @BindView(R.id.rv_pay_type)
    public EasyRecyclerView rv_pay_type;
    private String price;
    @BindView(R.id.tv_pay_price)
    public TextView tv_pay_price;
    @BindView(R.id.tv_cancel)
    public TextView tv_cancel;
    /**
     * onCreate replaces this list with the "mode" argument, which may be null, so setupPayModeList
     * checks for null before it uses the list.
     */
    private List<NewVipListBean.PayMode> payModes = new ArrayList<>();
    private RecyclerArrayAdapter<NewVipListBean.PayMode> adapter;

    public PayService payService = new PayService();
    /**
     * True only after a web payment has been started, because such a payment sends no callback;
     * onResume queries the order while it is set and then resets it.
     */
    private boolean awaitingPayResult = false;
    /**
     * Order number saved by the web flows so that onResume can query its status.
     */
    private String outTradeNo;
    /**
     * Holds the Referer from the WeChat web PayInfo; PayWebViewClient sends these headers when it
     * loads any URL that is not an app scheme.
     */
    private Map<String, String> headers = new HashMap<>();
    /**
     * Creates an order for the current productId, pricesId and payType, then starts the payment in
     * a way that depends on the result, for example "wxpay" with an empty mweb_url goes to the SDK
     * and with a non-empty one to the WebView.
     */
    private void requestPayInfo(){
        payService.createOrder(productId, pricesId, payType, new HttpCallback<PayInfo>() {
            @Override
            public void onSuccess(PayInfo payInfo) {

                // A null PayInfo ends the request with no message.
                if (payInfo == null)
                    return;
                // "alipay" and "huabei" both go to the else branch, which chooses by
                // payInfo.paymode instead of payType.
                if (!payType.equals("alipay") && !payType.equals("huabei")) { //支付宝
                    if (payType.equals("wxpay") || payType.equals("wxpay1")) { //微信
                        // Registers the app id from the server before any WeChat call when it
                        // differs from the default one registered in onCreate.
                        registerAppId(payInfo.appid);
                        if (StringUtils.isEmpty(payInfo.mweb_url)) { //没有返回mweb_url 表示微信签名支付, 用OPENSDK 处理
                            // The SDK reports its result through this listener, so onResume must
                            // not query the order as well.
                            awaitingPayResult = false;
                            BrowserHelper.payWeixin(PayInfo.getWeixinPayReq(payInfo), new WxPayListener() {
                                @Override
                                public void onNotInstalled() {
                                    ToastUtil2.show("没有安装微信,或版本太低");
                                }

                                @Override
                                public void onSuccess(PayResp payResp) {
                                    // Success posts the same "open_diamonds" event as native
                                    // Alipay and a successful query in onResume.
                                    EventBus.getDefault().post(new GiftChatEvent("open_diamonds"));
                                }

                                @Override
                                public void onCancel() {
                                    ToastUtil2.show("支付取消");
                                }

                                @Override
                                public void onError(int i) {
                                    ToastUtil2.show("支付失败");
                                }
                            });
                            return;
                        } else { //用户WEB 支付
                            // A web payment gives no result callback, so this flag makes onResume
                            // query by outTradeNo when the user comes back.
                            awaitingPayResult = true;
                            // The WebView is not added to any layout here; it only loads the
                            // payment page and follows its redirects.
                            final WebView webview = new WebView(context);
                            WebSettings settings = webview.getSettings();
                            settings.setJavaScriptEnabled(true);
                            settings.setDefaultTextEncodingName("UTF-8");
                            webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                            webview.setWebChromeClient(new WebChromeClient());
                            final PayWebViewClient webClient = new PayWebViewClient();
                            headers.put("Referer", payInfo.referrer);
                            outTradeNo = payInfo.out_trade_no;
                            webview.setWebViewClient(webClient);
                            webview.loadUrl(payInfo.mweb_url);
                            // Also passes the first URL to the client directly: a URL that already
                            // starts with an app scheme opens by intent at once, and any other URL
                            // is loaded again with the Referer header.
                            webClient.shouldOverrideUrlLoading(webview, payInfo.mweb_url);
                            return;
                        }
                    }
                    // Shares the order as a WeChat web page built from the PayInfo fields; the
                    // listener does nothing with the result.
                    if (payType.equals("wxgongzhonghao")) { //微信公众号
                        registerAppId(payInfo.appid);
                        ShareContent shareContent = new ShareContent();
                        shareContent.body = payInfo.body;
                        shareContent.title = payInfo.title;
                        shareContent.url = payInfo.url;
                        shareContent.imgurl = payInfo.imgurl;
                        shareContent.contentType = ContentType.WEBPAG;
                        shareContent.shareType = ShareType.WECHAT;
                        WxShareHelper shareHelper = new WxShareHelper(getActivity(), payInfo.appid);
                        shareHelper.share(shareContent, new ShareListener() {
                            @Override
                            public void onComplete(Object o) {

                            }

                            @Override
                            public void onError(Exception e) {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        return;
                    }
                    if (payType.equals("wxxiaochengxu")) { //微信小程序
                        registerAppId(payInfo.appid);
                        BrowserHelper.launchWxMiniProgram(PayInfo.getwxXiaochengxuPayReq(payInfo));
                        return;
                    }

                    if (payType.equals("unionpay")) { //银联

                        return;
                    }

                } else {
                    if (payInfo.paymode.equals("alipaywap")) {
                        //WEB支付//
                        if (AppInstallUtils.isAlipayInstalled(context)) {
                            awaitingPayResult = true;
                            WebView webview = new WebView(context);
                            WebSettings settings = webview.getSettings();
                            settings.setJavaScriptEnabled(true);
                            settings.setDefaultTextEncodingName("UTF-8");
                            webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                            webview.setWebChromeClient(new WebChromeClient());
                            PayWebViewClient webClient = new PayWebViewClient();
                            outTradeNo = payInfo.out_trade_no;
                            webview.setWebViewClient(webClient);
                            webview.loadUrl(payInfo.data);
                            webClient.shouldOverrideUrlLoading(webview, payInfo.data);
                        } else {
                            ToastUtil2.show("您的手机未安装支付宝");
                        }

                    } else { //支付宝原生
                        awaitingPayResult = false;
                        // data holds the URL-encoded order string, decoded to bytes and then to a
                        // String in the platform's default charset.
                        String alipayinfo = new String(UrlCodec.decode(payInfo.data));
                        AlipayHelper.pay((Activity) context, alipayinfo, new AlipayListener() {
                            @Override
                            public void onResult(String resultStatus, String memo) {
                                // Only status "9000" posts the success event; any other status
                                // shows the SDK's memo in the activity.
                                if ("9000".equals(resultStatus)) {
                                    EventBus.getDefault().post(new GiftChatEvent("open_diamonds"));
                                } else {
                                    ToastUtil2.showInActivity((Activity) context, memo);
                                }
                            }

                        });
                    }

                }

            }

            @Override
            public void onFail(int i, String s) {
                // Code -1 shows a generic retry message, and any other code shows the server's
                // message.
                if (i == -1) {
                    ToastUtil2.show("获取订单失败，请重试");
                } else {
                    ToastUtil2.show(s);
                }
            }
        });
    }


    /**
     * Fills the list with WeChat ("wxpay") and Alipay as defaults when the arguments gave no modes
     * or an empty list, then binds the rows.
     */
    private void setupPayModeList(){
        if (payModes == null){
            payModes = new ArrayList<>();
        }
        if (payModes.size() == 0) {
            payModes.add(new NewVipListBean.PayMode("微信", "wxpay", R.drawable.pay_icon_wechat));
            payModes.add(new NewVipListBean.PayMode("支付宝", "alipay", R.drawable.pay_icon_alipay));
        }
        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(context);
        rv_pay_type.setLayoutManager(linearLayoutManager);
        // Divider of #eeeeee, 0.3dp thick, drawn neither before the first row nor after the last.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#eeeeee"), DensityUtils.dip2px(context, 0.3f), 0, 0);
        itemDecoration.setDrawFirst(false);
        itemDecoration.setDrawLastItem(false);
        rv_pay_type.addItemDecoration(itemDecoration);
        adapter = new RecyclerArrayAdapter<NewVipListBean.PayMode>(context) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new PayModeHolder(parent);
            }
        };
        adapter.addAll(payModes);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position also indexes payModes, because addAll loaded the adapter from this
                // same list in the same order; a tap requests an order at once, with no selected
                // state kept.
                payType = payModes.get(position).getType();
                requestPayInfo();
            }
        });


        rv_pay_type.setAdapter(adapter);
        rv_pay_type.setItemAnimator(null);
    }

    /**
     * Binds one pay-mode row: icon, name, and a background picked by the mode type.
     */
    public class PayModeHolder extends BaseViewHolder<NewVipListBean.PayMode> {

        private ImageView ivPayType;
        private TextView tvPayType;
        private LinearLayout llBase;

        public PayModeHolder(ViewGroup parent) {
            super(parent, R.layout.item_pay_type_new_vip);
            ivPayType = (ImageView) findView(R.id.iv_pay_type);
            tvPayType = (TextView) findView(R.id.tv_pay_type);
            llBase = (LinearLayout) findView(R.id.ll_base);
        }

        @Override
        public void setData(NewVipListBean.PayMode data) {
            super.setData(data);
            // A non-empty remote image URL wins over the bundled res_id icon.
            if (!TextUtils.isEmpty(data.getImg())){
                LiveDialogHelper.loadImageHighPriorityNoCacheSkip(data.getImg(),ivPayType);
            }else {
                ivPayType.setImageResource(data.getRes_id());
            }
            // Only the "alipay" type gets the Alipay background; every other type gets the WeChat
            // background, and its name is followed by a full-width space.
            if ("alipay".equals(data.getType()))  {
                llBase.setBackgroundResource(R.drawable.bg_pay_ali);
                tvPayType.setText(data.getMode_name());
            }else {
                llBase.setBackgroundResource(R.drawable.bg_pay_wx);
                tvPayType.setText(data.getMode_name()+"　");
            }
        }
    }

    /**
     * A null or empty appId does nothing. The call happens only when appId differs from
     * ChannelConfig.wechatAppId, and it registers the given appId.
     */
    public void registerAppId(String appId) {
        if (!StringUtils.isEmpty(appId)) {
            if (!appId.equals(ChannelConfig.wechatAppId)){
                BrowserHelper.registerApp(context, appId);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null){
            // The argument keys are product_id, prices_id, price and mode; without a bundle these
            // stay at their defaults.
            productId = bundle.getString("product_id");
            pricesId = bundle.getString("prices_id");
            price = bundle.getString("price");
            payModes = bundle.getParcelableArrayList("mode");
        }
        // Registers the default WeChat app id each time the dialog is created; onDestroyView
        // undoes it.
        BrowserHelper.registerApp(context, ChannelConfig.wechatAppId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Full width, wrap-content height, pinned to the bottom with a slide animation, and no
        // title.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable());
            // The second call replaces the first, so the window ends with a transparent
            // background.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pay_new_vip;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreate.
        BrowserHelper.unregisterApp();
    }

    public class PayWebViewClient extends WebViewClient {
        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.e("shouldOverrideUrlLoading:---------" + url);
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi")) {
                //直接打开支付ＡPP
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                try {
                    if (context != null) {
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    awaitingPayResult = false;
                    ToastUtil2.show("支付失败");
                }
            } else {
                view.loadUrl(url, headers);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load, so the page does not go on.
            handler.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (awaitingPayResult) {
            if (!StringUtils.isEmpty(this.outTradeNo)) {
                new PayService().queryOrder(UrlCodec.encode(this.outTradeNo.getBytes()), new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String desc) {
                        if (!TextUtils.isEmpty(desc)) {
                            if (desc.contains("成功")) {
                                EventBus.getDefault().post(new GiftChatEvent("open_diamonds"));
                            } else {
                                ToastUtil2.show(desc);
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        ToastUtil2.show(message);
                    }
                });
            }
        }
        // Runs on every resume, before the async query answers, so each payment is queried at most
        // once.
        outTradeNo = "";
        awaitingPayResult = false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the "price" argument after a ¥ sign and then builds the mode list; the cancel text
        // only dismisses.
        tv_pay_price.setText("¥"+price);
        setupPayModeList();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
