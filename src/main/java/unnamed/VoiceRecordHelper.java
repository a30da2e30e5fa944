package unnamed;

import android.app.Activity;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.io.IOException;

/**
 * Records a voice message while the talk button is held: recording starts on the press, a
 * finger slid more than the button's height above it cancels, and lifting it ends the recording
 * and hands the file and its length to the callback. Recordings under a second are dropped.
 */
public class VoiceRecordHelper {

    /** Where the recording goes and what becomes of it. */
    public interface Callback {
        String getTargetId();

        void onRecordFinish(long seconds, String filePath);

        /** The recorder could not start; errorCode is the recorder's (-1 when it gave none). */
        void onRecordError(int errorCode);

        /** The finger was slid away and lifted: the recording is dropped. */
        void onRecordCancel();

        void onPressDown(View v);

        void onPressMove(View v);

        void onPressUp(View v);

        /** The finger slid far enough above the button to cancel on lifting. */
        void onPressCancel(View v);

        /** The gesture is over, whatever became of the recording. */
        void onPressEnd(View v);
    }

    private final Activity activity;
    private final Callback callback;
    private MediaRecorder recorder;
    private String path;
    private long startedAt;
    private boolean cancelled;
    private final boolean toastOnCancel;

    /** toastOnCancel: a cancelled recording is told to the user. */
    public VoiceRecordHelper(Activity activity, Callback callback, boolean toastOnCancel) {
        this.activity = activity;
        this.callback = callback;
        this.toastOnCancel = toastOnCancel;
    }

    public void onTouchDown(View button, MotionEvent event) {
        callback.onPressDown(button);
        stopRecorder();
        File dir = new File(FileUtil.getCachePath(FileUtil.VOICE_DIR));
        path = new File(dir, callback.getTargetId() + "_" + System.currentTimeMillis() + ".aac").getPath();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
            startedAt = SystemClock.elapsedRealtime();
            cancelled = false;
        } catch (IOException | RuntimeException e) {
            Logger.e("VoiceRecordHelper", e);
            stopRecorder();
            callback.onRecordError(-1);
        }
    }

    public void onTouchMove(View button, MotionEvent event) {
        cancelled = event.getY() < -button.getHeight();
        if (cancelled) {
            callback.onPressCancel(button);
        } else {
            callback.onPressMove(button);
        }
    }

    public void onTouchUp(View button, MotionEvent event) {
        callback.onPressUp(button);
        if (recorder == null) {
            callback.onPressEnd(button);
            return;
        }
        long seconds = (SystemClock.elapsedRealtime() - startedAt) / 1000;
        stopRecorder();
        if (cancelled || seconds < 1) {
            new File(path).delete();
            callback.onPressEnd(button);
            if (cancelled) {
                callback.onRecordCancel();
                if (toastOnCancel) {
                    ToastUtil2.show(activity, "已取消发送");
                }
            } else {
                ToastUtil2.show(activity, "录音时间太短");
            }
            return;
        }
        callback.onPressEnd(button);
        callback.onRecordFinish(seconds, path);
    }

    public void release() {
        stopRecorder();
    }

    private void stopRecorder() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                Logger.e("VoiceRecordHelper", e);
            }
            recorder.release();
            recorder = null;
        }
    }
}
