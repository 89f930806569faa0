package com.bitmovin.player.core.cast;

import android.content.Context;

import unnamed.MediaRouter;

public abstract class MediaRouterHelper {
    public static final MediaRouterFacade createMediaRouter(Context context) {
        context.getClass();
        // Using the application context keeps the router from holding an Activity.
        return new MediaRouterWrapper(MediaRouter.getMediaRouter(context.getApplicationContext()));
    }
}
