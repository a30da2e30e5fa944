package unnamed;

import com.luck.picture.lib.entity.LocalMedia;
import java.util.ArrayList;

/**
 * Told the pictures the user picked, or that the pick was cancelled.
 */
public interface MediaPickCallback {

    void onPicked(ArrayList<LocalMedia> medias);

    void onCancel();
}
