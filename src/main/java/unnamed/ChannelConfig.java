package unnamed;

/**
 * The app's channel settings: the WeChat and QQ app ids it registers with, and the initialisation vector
 * the server's encrypted fields are decrypted with (see CryptoUtil).
 */
public class ChannelConfig {

    /** The app's id at WeChat, for sign-in, share and pay. */
    public static final String WX_APP_ID = "wxmichatapp";
    public static final String APP_ID = WX_APP_ID;
    public static final String wechatAppId = WX_APP_ID;
    public static final String wxAppId = WX_APP_ID;

    /** The app's id at QQ, for sign-in. */
    public static final String QQ_APP_ID = "1100000000";

    /** The WeChat app the cash withdrawals are bound to, unless the server's settings name one. */
    public static final String wxWithdrawAppId = WX_APP_ID;

    /** The 16-byte initialisation vector of the server's encrypted fields. */
    public static final String decryptIv = "0392039203920300";
    public static final String instance = decryptIv;
    public static final String channelCode = decryptIv;
    public static final String cryptoKey = decryptIv;
    public static final String channelKey = decryptIv;
}
