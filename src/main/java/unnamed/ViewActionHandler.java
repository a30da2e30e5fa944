/*
 * Declares one callback that receives a Context and a View.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public interface ViewActionHandler {
  void handle(Context context, View view);
}
