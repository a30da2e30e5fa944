package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map's text labels, drawn in the order of their z-index.
 */
public class OverlayManager {

    private final List<TextOverlay> overlays = new ArrayList<>();

    public synchronized void removeOverlay(TextOverlay overlay) {
        overlays.remove(overlay);
    }

    /** Sorts the labels again after a z-index changed. */
    public synchronized void reorder() {
        Collections.sort(overlays, (a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
    }
}
