package unnamed;

import android.graphics.Point;

import com.amap.api.maps2d.model.LatLngBounds;

/**
 * The map view as its overlays see it: converting between positions, pixels and the screen, its
 * visible bounds, redrawing, and removing an overlay by id.
 */
public interface MapViewProxy {

    /** Converts map positions to screen points. */
    interface Projection {
        Point toScreenPoint(MapPoint position, Point out);
    }

    Projection getProjection();

    void latLngToPixel(double latitude, double longitude, PixelPoint out);

    void pixelToGeo(int x, int y, GeoCoord out);

    LatLngBounds getMapBounds();

    void postInvalidate();

    boolean removeOverlay(String id);
}
