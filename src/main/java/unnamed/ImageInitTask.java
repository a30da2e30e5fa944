package unnamed;

import android.content.Context;

/**
 * Start-up task for the image set-up. The services it set going are not part of this build, so
 * there is nothing for it to start.
 */
public class ImageInitTask implements TaskManager.Task {

    @Override
    public void run(Context context) {
    }
}
