package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Shows the one-line tips over a screen.
 */
public class TipsManager {

    private static final TipsManager instance = new TipsManager();

    public static TipsManager getInstance() {
        return instance;
    }

    /** Shows the tip view, with text when there is some (else its own); true when it is shown. */
    public boolean showTips(TextView tips, String text) {
        if (tips == null) {
            return false;
        }
        if (!StringUtils.isEmpty(text)) {
            tips.setText(text);
        }
        tips.setVisibility(View.VISIBLE);
        return true;
    }
}
