package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * The chat's bullet-comment layer: the container the comments float in, shown while the chat is
 * in front.
 */
public class PlayerController {

    private static final PlayerController instance = new PlayerController();

    private ViewGroup container;

    public static PlayerController getInstance() {
        return instance;
    }

    public void bindContainer(ViewGroup container) {
        this.container = container;
        setEnabled(true);
    }

    public void setEnabled(boolean enabled) {
        if (container != null) {
            container.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }
}
