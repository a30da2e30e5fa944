package unnamed;

import com.luck.picture.lib.entity.LocalMedia;
import java.util.ArrayList;

/**
 * Told the pictures the user picked.
 */
public interface PickerResultCallback {

    void onResult(ArrayList<LocalMedia> selectList);
}
