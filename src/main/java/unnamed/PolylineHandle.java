package unnamed;

import android.os.RemoteException;

/**
 * A line drawn on the map, known by its id.
 */
public interface PolylineHandle {
    String getId() throws RemoteException;
}
