/*
 * Forwards each MediaRouterFacade call to the wrapped MediaRouter, adding null checks on the
 * arguments and on the default route.
 */
package com.bitmovin.player.core.cast;

import androidx.mediarouter.media.MediaRouter;
import androidx.mediarouter.media.MediaRouteSelector;

final class MediaRouterWrapper implements MediaRouterFacade {
    private final MediaRouter mediaRouter;

    public MediaRouterWrapper(MediaRouter mediaRouter) {
        mediaRouter.getClass();
        this.mediaRouter = mediaRouter;
    }

    @Override
    public MediaRouter.RouteInfo defaultRoute() {
        MediaRouter.RouteInfo defaultRoute = this.mediaRouter.getDefaultRoute();
        // Throws NullPointerException rather than returning null if the router has no default
        // route.
        defaultRoute.getClass();
        return defaultRoute;
    }

    @Override
    public void removeCallback(MediaRouter.Callback callback) {
        callback.getClass();
        this.mediaRouter.removeCallback(callback);
    }

    @Override
    public void addCallback(MediaRouteSelector selector, MediaRouter.Callback callback) {
        selector.getClass();
        callback.getClass();
        // Flags value 0 registers the callback with no extra MediaRouter flags.
        this.mediaRouter.addCallback(selector, callback, 0);
    }
}
