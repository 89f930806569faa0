/*
 * MediaRouter callback that forwards presentation display changes. It passes only the route info
 * to the wrapped callback and drops the router argument.
 */
package unnamed;

import android.media.MediaRouter;

public final class PresentationRouteCallback<T extends RouteCallback> extends MediaRouteCallbackBase<T> {
   public PresentationRouteCallback(MediaRouterBridge.Callback paramOnPresentationChangedListener) { super(paramOnPresentationChangedListener); } @Override public final void onRoutePresentationDisplayChanged(MediaRouter paramMediaRouter, MediaRouter.RouteInfo paramRouteInfo) {
    callback.onPresentationDisplayChanged(paramRouteInfo);
   }
}
