/*
 * Builds a MediaRouterFacade by wrapping the MediaRouter obtained for the application context of
 * the given context.
 */
package com.bitmovin.player.core.cast;

import android.content.Context;

import androidx.mediarouter.media.MediaRouter;

public abstract class MediaRouterHelper {
    public static final MediaRouterFacade createMediaRouter(Context context) {
        context.getClass();
        return new MediaRouterWrapper(MediaRouter.getInstance(context.getApplicationContext()));
    }
}
