package unnamed;

import android.widget.ImageView;

/**
 * Loads the pictures and icons of chat messages into their views.
 */
public interface ImageLoadCallback {

    void loadImage(ImageView view, String url);

    void loadIcon(ImageView view, String url);
}
