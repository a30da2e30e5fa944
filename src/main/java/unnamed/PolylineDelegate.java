/*
 * Adds to the id-only PolylineHandle the look, stacking, visibility, point-list and drawing calls
 * that a map line needs. Most methods declare RemoteException. destroy, isGeodesic, isDashed,
 * setDashed and isBoundsVisible do not, so callers of those five need no catch.
 */
package unnamed;

import android.graphics.Canvas;
import android.os.RemoteException;

import com.amap.api.maps2d.model.LatLng;

import java.util.List;

/**
 * A line the map draws through a list of positions: its look (colour, width, dashes, geodesic),
 * its stacking and visibility, and its drawing.
 */
public interface PolylineDelegate extends PolylineHandle {

    void setColor(int color) throws RemoteException;

    int getColor() throws RemoteException;

    void setWidth(float width) throws RemoteException;

    float getWidth() throws RemoteException;

    void setZIndex(float zIndex) throws RemoteException;

    float getZIndex() throws RemoteException;

    boolean isVisible() throws RemoteException;

    void setVisible(boolean visible) throws RemoteException;

    /**
     * Draws onto an android Canvas that the caller supplies.
     */
    void draw(Canvas canvas) throws RemoteException;

    int getHashCode() throws RemoteException;

    void setPoints(List<LatLng> points) throws RemoteException;

    List<LatLng> getPoints() throws RemoteException;

    void remove() throws RemoteException;

    void destroy();

    boolean isGeodesic();

    void setGeodesic(boolean geodesic) throws RemoteException;

    boolean isDashed();

    void setDashed(boolean dashed);

    /**
     * Takes any PolylineHandle, so this line can be compared with one known only through the
     * id-bearing type.
     */
    boolean isSameAs(PolylineHandle other) throws RemoteException;

    boolean isBoundsVisible();
}
