package com.bitmovin.player.core.cast;

import unnamed.MediaRouter;
import unnamed.MediaRouteSelector;

/**
 * Every argument is null-checked before it reaches the router.
 */
final class MediaRouterWrapper implements MediaRouterFacade {
    private final MediaRouter mediaRouter;

    public MediaRouterWrapper(MediaRouter mediaRouter) {
        mediaRouter.getClass();
        this.mediaRouter = mediaRouter;
    }

    @Override
    public MediaRouter.RouteInfo defaultRoute() {
        mediaRouter.getClass();
        // The default route comes from a static call, so the instance is only null-checked here.
        MediaRouter.RouteInfo defaultRoute = MediaRouter.getDefaultRoute();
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
        // Registered with a flags value of 0.
        this.mediaRouter.addCallback(selector, callback, 0);
    }
}
