/*
 * MediaRouter callback that holds its owner only through a WeakReference, so registering it does
 * not keep the owner alive. On each provider or route add, change or remove event, it checks the
 * owner and unregisters itself from the router once the owner has been collected. Removal
 * therefore waits until the next such event arrives.
 */
package com.bitmovin.player.core.cast;

import java.lang.ref.WeakReference;

import androidx.mediarouter.media.MediaRouter;

final class WeakRouteCallback extends MediaRouter.Callback {
    private final WeakReference ownerRef;

    public WeakRouteCallback(MediaRouterOwner mediaRouterOwner) {
        mediaRouterOwner.getClass();
        this.ownerRef = new WeakReference(mediaRouterOwner);
    }

    /**
     * While the owner is still reachable the callback stays registered; otherwise it removes
     * itself from the router that delivered the event.
     */
    private final void removeIfOwnerGone(MediaRouter mediaRouter) {
        if (this.ownerRef.get() != null) {
            return;
        }
        mediaRouter.removeCallback(this);
    }

    /**
     * Each override null-checks its arguments and then only runs the owner check; no other field
     * of the event is used, and callbacks not overridden here never trigger the check.
     */
    @Override
    public void onProviderAdded(MediaRouter router, MediaRouter.ProviderInfo provider) {
        router.getClass();
        provider.getClass();
        removeIfOwnerGone(router);
    }

    @Override
    public void onProviderChanged(MediaRouter router, MediaRouter.ProviderInfo provider) {
        router.getClass();
        provider.getClass();
        removeIfOwnerGone(router);
    }

    @Override
    public void onProviderRemoved(MediaRouter router, MediaRouter.ProviderInfo provider) {
        router.getClass();
        provider.getClass();
        removeIfOwnerGone(router);
    }

    @Override
    public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
        router.getClass();
        route.getClass();
        removeIfOwnerGone(router);
    }

    @Override
    public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo route) {
        router.getClass();
        route.getClass();
        removeIfOwnerGone(router);
    }

    @Override
    public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route) {
        router.getClass();
        route.getClass();
        removeIfOwnerGone(router);
    }
}
