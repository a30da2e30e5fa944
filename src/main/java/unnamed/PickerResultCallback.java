package unnamed;

import com.luck.picture.lib.entity.LocalMedia;
import java.util.ArrayList;

/**
 * Told the pictures the user picked; subclasses override onResult.
 */
public class PickerResultCallback {

    public void onResult(ArrayList<LocalMedia> selectList) {
    }
}
