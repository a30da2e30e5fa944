package unnamed;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.personal.entity.PayInfo;

/**
 * Pay orders on the app's server: making an order for a product (and price) paid one way
 * (payType: "wxpay", "alipay", ...), and asking what became of an order. The answer to a query is
 * the text to show.
 */
public class PayService extends BaseApi {

    public void createOrder(String productId, String payType, HttpCallback<PayInfo> callback) {
        createOrder(productId, "", payType, callback);
    }

    public void createOrder(String productId, String priceId, String payType, HttpCallback<PayInfo> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getCreateOrderUrl(MiChatApplication.deviceChannel))
                .addParams("productid", productId).addParams("priceid", priceId).addParams("paytype", payType), PayInfo.class, callback);
    }

    /** An order for an amount (money) the page asking has worked out; orderId names what it pays for. */
    public void createPayOrder(String payMode, String money, String body, String mount, String orderId, HttpCallback<PayInfo> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getCreatePayOrderUrl(MiChatApplication.deviceChannel))
                .addParams("paytype", payMode).addParams("money", money).addParams("body", body).addParams("mount", mount)
                .addParams("orderid", orderId), PayInfo.class, callback);
    }

    /** What became of an order; outTradeNo comes Base64-encoded. */
    public void queryOrder(String outTradeNo, HttpCallback<String> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getQueryOrderUrl(MiChatApplication.deviceChannel))
                .addParams("out_trade_no", outTradeNo), String.class, callback);
    }
}
