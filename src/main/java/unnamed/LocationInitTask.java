package unnamed;

import android.content.Context;

/**
 * Start-up task for the location set-up. The services it set going are not part of this build, so
 * there is nothing for it to start.
 */
public class LocationInitTask implements TaskManager.Task {

    @Override
    public void run(Context context) {
    }
}
