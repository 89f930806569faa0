/*
 * Single-method callback that receives the MediaRouter route that was selected.
 */
package unnamed;

import android.media.MediaRouter;

public interface RouteCallback {
    void onRouteSelected(MediaRouter.RouteInfo route);
}
