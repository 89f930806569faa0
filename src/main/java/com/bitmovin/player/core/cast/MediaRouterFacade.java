/*
 * Narrow view of MediaRouter exposing the default route and callback registration, so callers can
 * use the router through an interface.
 */
package com.bitmovin.player.core.cast;

import androidx.mediarouter.media.MediaRouter;
import androidx.mediarouter.media.MediaRouteSelector;

public interface MediaRouterFacade {
    MediaRouter.RouteInfo defaultRoute();

    void addCallback(MediaRouteSelector selector, MediaRouter.Callback callback);

    void removeCallback(MediaRouter.Callback callback);
}
