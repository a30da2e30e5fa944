package unnamed;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * Start-up task for local storage: opens MMKV, which SettingsStore keeps its values in.
 */
public class DbInitTask implements TaskManager.Task {

    @Override
    public void run(Context context) {
        MMKV.initialize(context);
    }
}
