package unnamed;

import com.mm.michat.common.entity.ShareInfo;

/**
 * What one share sends to QQ, QZone or WeChat: the title, text, link and picture of a ShareInfo,
 * and for WeChat the scene (ShareType.WECHAT or WECHAT_FRIENDS).
 */
public class ShareParams {

    public String title;
    public String body;
    public String url;
    public String imgurl;
    public int shareType;

    public static ShareParams from(ShareInfo shareInfo) {
        ShareParams params = new ShareParams();
        params.title = shareInfo.title;
        params.body = shareInfo.body;
        params.url = shareInfo.url;
        params.imgurl = shareInfo.imgurl;
        return params;
    }
}
