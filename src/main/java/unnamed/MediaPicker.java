package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/**
 * Opens PictureSelector's gallery or camera for the app's screens: one picture, several
 * pictures, a video or a photo taken now. The choice comes back to the screen's
 * onActivityResult under the request code given (read with PictureSelector.obtainSelectorList),
 * or to the callback given.
 */
public class MediaPicker {

    private static final int DEFAULT_MAX_PHOTOS = 9;
    private static final MediaPicker INSTANCE = new MediaPicker();

    private final ImageEngine glideEngine = new GlideEngine();

    public static MediaPicker getInstance() {
        return INSTANCE;
    }

    /** One picture from the gallery. */
    public void pickImage(Activity activity, int requestCode) {
        gallery(PictureSelector.create(activity), SelectMimeType.ofImage(), 1).forResult(requestCode);
    }

    /** One picture from the gallery, handed to the callback. */
    public void pickImage(Fragment fragment, final PickerResultCallback callback) {
        gallery(PictureSelector.create(fragment), SelectMimeType.ofImage(), 1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        callback.onResult(result);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /** One picture from the gallery, handed to the callback (or its cancel). */
    public void pickPhoto(Activity activity, final MediaPickCallback callback) {
        gallery(PictureSelector.create(activity), SelectMimeType.ofImage(), 1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        callback.onPicked(result);
                    }

                    @Override
                    public void onCancel() {
                        callback.onCancel();
                    }
                });
    }

    /** Up to nine pictures from the gallery. */
    public void pickPhotos(Activity activity, int requestCode) {
        pickPhotos(activity, DEFAULT_MAX_PHOTOS, requestCode);
    }

    /** Up to maxCount pictures from the gallery. */
    public void pickPhotos(Activity activity, int maxCount, int requestCode) {
        gallery(PictureSelector.create(activity), SelectMimeType.ofImage(), maxCount).forResult(requestCode);
    }

    /** One video from the gallery. */
    public void pickVideo(Activity activity, int requestCode) {
        gallery(PictureSelector.create(activity), SelectMimeType.ofVideo(), 1).forResult(requestCode);
    }

    /** A photo taken now with the camera. */
    public void takePhoto(Activity activity, int requestCode) {
        PictureSelector.create(activity).openCamera(SelectMimeType.ofImage()).forResultActivity(requestCode);
    }

    public void takePhoto(Fragment fragment, int requestCode) {
        PictureSelector.create(fragment).openCamera(SelectMimeType.ofImage()).forResultActivity(requestCode);
    }

    private PictureSelectionModel gallery(PictureSelector selector, int mimeType, int maxCount) {
        return selector.openGallery(mimeType)
                .setImageEngine(glideEngine)
                .setSelectionMode(maxCount > 1 ? SelectModeConfig.MULTIPLE : SelectModeConfig.SINGLE)
                .setMaxSelectNum(maxCount)
                .isDisplayCamera(true);
    }

    /** Draws the gallery's thumbnails and previews with Glide. */
    private static class GlideEngine implements ImageEngine {

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void pauseRequests(Context context) {
            Glide.with(context).pauseRequests();
        }

        @Override
        public void resumeRequests(Context context) {
            Glide.with(context).resumeRequests();
        }
    }
}
