package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Sets up one media pick and starts it with PictureSelector for a fragment: the action
 * (MediaTypes: take a photo, record a video, else pick from the gallery), how many items, their
 * size and video length limits, where a new photo or video is written, and the image loader the
 * gallery draws with. The result comes back to the fragment's onActivityResult under requestCode.
 */
public class PickerBuilder {

    /** Draws a picture (by path or URL) into an image view for the gallery. */
    public interface ImageLoader {
        void loadImage(Context context, String path, ImageView imageView);
    }

    private static final PickerBuilder INSTANCE = new PickerBuilder();

    private int action;
    private boolean showNumber;
    private int maxCount = 1;
    private int maxFileSize;
    private int maxDuration;
    private int minDuration;
    private boolean inMemory;
    private String outputDir;
    private String fileName;
    private ImageLoader imageLoader;

    public static PickerBuilder getInstance() {
        return INSTANCE;
    }

    public void setAction(int action) {
        this.action = action;
    }

    /** Whether picked items are marked with their order (PictureSelector numbers multiple picks). */
    public void setShowNumber(boolean showNumber) {
        this.showNumber = showNumber;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /** In bytes. */
    public void setMaxFileSize(int maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    /** In seconds. */
    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    /** Whether results may stay in memory; PictureSelector always hands back files. */
    public void setInMemory(boolean inMemory) {
        this.inMemory = inMemory;
    }

    public void setOutputDir(String outputDir) {
        this.outputDir = outputDir;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void start(Activity activity, Fragment fragment, int requestCode) {
        PictureSelector selector = PictureSelector.create(fragment);
        if (action == MediaTypes.takePhoto()) {
            selector.openCamera(SelectMimeType.ofImage()).setOutputCameraDir(outputDir)
                    .setOutputCameraImageFileName(fileName).forResultActivity(requestCode);
        } else if (action == MediaTypes.recordVideo()) {
            selector.openCamera(SelectMimeType.ofVideo()).setOutputCameraDir(outputDir)
                    .setOutputCameraVideoFileName(fileName).setRecordVideoMaxSecond(maxDuration)
                    .setRecordVideoMinSecond(minDuration).forResultActivity(requestCode);
        } else {
            selector.openGallery(SelectMimeType.ofAll())
                    .setImageEngine(new LoaderEngine(imageLoader))
                    .setSelectionMode(maxCount > 1 ? SelectModeConfig.MULTIPLE : SelectModeConfig.SINGLE)
                    .setMaxSelectNum(maxCount)
                    .setFilterMaxFileSize(maxFileSize / 1024)
                    .setFilterVideoMaxSecond(maxDuration)
                    .setFilterVideoMinSecond(minDuration)
                    .forResult(requestCode);
        }
    }

    /** Draws the gallery with the image loader given. */
    private static class LoaderEngine implements ImageEngine {

        private final ImageLoader loader;

        LoaderEngine(ImageLoader loader) {
            this.loader = loader;
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            loader.loadImage(context, url, imageView);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            loader.loadImage(context, url, imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            loader.loadImage(context, url, imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            loader.loadImage(context, url, imageView);
        }

        /** The loader decides how it loads, so there is nothing to pause. */
        @Override
        public void pauseRequests(Context context) {
        }

        @Override
        public void resumeRequests(Context context) {
        }
    }
}
