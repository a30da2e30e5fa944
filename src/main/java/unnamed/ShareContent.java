package unnamed;

import com.mm.michat.common.entity.ShareInfo;

/**
 * What one share sends to QQ, QZone or WeChat: title, text, link and picture; for WeChat also the
 * scene (ShareType) and the kind of content (ContentType).
 */
public class ShareContent {

    public String title;
    public String body;
    public String url;
    public String imgurl;
    public int contentType;
    public int shareType;

    public static ShareContent from(ShareInfo info) {
        ShareContent content = new ShareContent();
        content.title = info.title;
        content.body = info.body;
        content.url = info.url;
        content.imgurl = info.imgurl;
        return content;
    }

    public static ShareContent fromInfo(ShareInfo info) {
        return from(info);
    }
}
