package unnamed;

import com.luck.picture.lib.entity.LocalMedia;
import java.util.ArrayList;

/**
 * Told the pictures the user picked, or that the pick was cancelled. Both do nothing unless
 * overridden.
 */
public abstract class MediaPickCallback {

    public void onPicked(ArrayList<LocalMedia> medias) {
    }

    public void onCancel() {
    }
}
