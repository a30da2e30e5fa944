package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's payment call, a billing service: no payment can be made here, so
 * every order comes back unpaid, with result status 4000 (payment failed).
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Tries to pay the order; the result map holds resultStatus, memo and result. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "支付宝支付不可用");
        result.put("result", "");
        return result;
    }
}
