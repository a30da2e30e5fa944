package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file (a voice clip, a video) from the web to a path on the device, off the main
 * thread, and reports the progress, the finished path or the failure on the main thread. The
 * shared instance downloads the voice messages of the chat.
 */
public class VoiceDownloader {

    /** Progress and the end of a download. */
    public interface Callback {
        void downloading(int percent);

        void downloadComplete(String filePath);

        void downloadFailed(int code);
    }

    /** The same as Callback, as the video player names it. */
    public interface DownloadListener extends Callback {
    }

    private static final VoiceDownloader instance = new VoiceDownloader(null, null, false);
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler main = new Handler(Looper.getMainLooper());

    private final String url;
    private final Callback callback;
    private final boolean overwrite;
    private String savePath;

    public static VoiceDownloader getInstance() {
        return instance;
    }

    /** overwrite: a file already at the save path is replaced. */
    public VoiceDownloader(String url, Callback callback, boolean overwrite) {
        this.url = url;
        this.callback = callback;
        this.overwrite = overwrite;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void start() {
        if (!overwrite && new File(savePath).exists()) {
            main.post(() -> callback.downloadComplete(savePath));
            return;
        }
        new Thread(() -> {
            int code = fetch(url, savePath, callback);
            if (code == 200) {
                main.post(() -> callback.downloadComplete(savePath));
            } else {
                main.post(() -> callback.downloadFailed(code));
            }
        }).start();
    }

    /**
     * Downloads a voice message's recording (the "url" its content carries) into the voice folder;
     * the HTTP code goes to onFail.
     */
    public void download(BaseMessage message, VoiceDownloadCallback callback) {
        String url = MessageParser.getJsonValue(message.getContent(), "url");
        String path = FileUtil.VOICE_DIR + DigestUtil.digest(url);
        new Thread(() -> {
            int code = fetch(url, path, null);
            if (code == 200) {
                main.post(() -> callback.onSuccess(message, path));
            } else {
                main.post(() -> callback.onFail(code, message));
            }
        }).start();
    }

    /** Saves the body of url at path; the HTTP status, or -1 when the transfer broke. */
    private static int fetch(String url, String path, Callback progress) {
        File target = new File(path);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return response.code();
            }
            long total = response.body().contentLength();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (progress != null && total > 0) {
                        int percent = (int) (done * 100 / total);
                        main.post(() -> progress.downloading(percent));
                    }
                }
            }
            return 200;
        } catch (Exception e) {
            Logger.e("VoiceDownloader", url, e);
            target.delete();
            return -1;
        }
    }
}
