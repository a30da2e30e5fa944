package unnamed;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.personal.entity.UpCoverBean;
import com.mm.michat.personal.entity.UpLoadBean;

import java.io.File;
import java.util.Collections;

/**
 * Uploads to the app's server: a picture (a head photo when headpho is "Y") and a video with its
 * cover. The answer carries the stored files' URLs.
 */
public class VideoUploader extends BaseApi {

    public void upload(String type, File file, String headpho, HttpCallback<UpLoadBean> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getUploadImageUrl(MiChatApplication.deviceChannel))
                .addParams("type", type).addParams("headpho", headpho)
                .files("file", Collections.singletonMap(file.getName(), file)), UpLoadBean.class, callback);
    }

    /** Uploads a video and its cover picture for a page (from: "mine_info", "hall"), telling callback how it goes. */
    public void upload(String from, String type, File video, File cover, final UploadProgressCallback<UpCoverBean> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getUploadVideoUrl(MiChatApplication.deviceChannel))
                        .addParams("from", from).addParams("type", type)
                        .files("video", Collections.singletonMap(video.getName(), video))
                        .files("cover", Collections.singletonMap(cover.getName(), cover)),
                new HttpCallback<UpCoverBean>() {
                    @Override
                    public void onSuccess(UpCoverBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFail(int error, String message) {
                        callback.onFail(error, message);
                    }
                }, (apiResponse, response) -> gson.fromJson(apiResponse.getData(), UpCoverBean.class), callback::onProgress);
    }
}
