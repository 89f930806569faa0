package com.bitmovin.player.core.cast;

/**
 * Whatever keeps a media router in use; a WeakRouteCallback unregisters itself once its owner is
 * gone.
 */
public interface MediaRouterOwner {
}
