package unnamed;

import android.graphics.Rect;

import java.util.List;

/** The moving mark of a CommonNavigator: told where the titles are and how far the pager has scrolled. */
public interface IPagerIndicator {

    /** The bounds of each title in the navigator, in title order. */
    void onPositionDataProvide(List<Rect> positions);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
