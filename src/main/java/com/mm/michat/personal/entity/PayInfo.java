package com.mm.michat.personal.entity;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import org.json.JSONException;
import org.json.JSONObject;

/** An order the server made: how to pay it, and what to share for it. */
public class PayInfo {
    public String paymode;
    public String data;
    public String out_trade_no;
    public String appid;
    public String mweb_url;
    public String referrer;
    public String title;
    public String body;
    public String url;
    public String imgurl;

    /** The WeChat pay request; data holds WeChat's pay parameters as JSON. */
    public static PayReq getWeixinPayReq(PayInfo info) {
        PayReq req = new PayReq();
        try {
            JSONObject json = new JSONObject(info.data);
            req.appId = json.optString("appid");
            req.partnerId = json.optString("partnerid");
            req.prepayId = json.optString("prepayid");
            req.packageValue = json.optString("package");
            req.nonceStr = json.optString("noncestr");
            req.timeStamp = json.optString("timestamp");
            req.sign = json.optString("sign");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return req;
    }

    /** The request that opens the WeChat mini program that takes the payment; data holds its name and path as JSON. */
    public static WXLaunchMiniProgram.Req getwxXiaochengxuPayReq(PayInfo info) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        try {
            JSONObject json = new JSONObject(info.data);
            req.userName = json.optString("username");
            req.path = json.optString("path");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        return req;
    }
}
