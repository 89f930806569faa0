/*
 * Factory for video ad managers; it always returns the IMA-based implementation, so
 * EmptyVideoAdManager is never chosen here.
 */
package com.dratatix.tv.lib.function.videoad;

import android.app.Activity;

public class VideoAdHelper {
    public static BaseVideoAdManager getVideoAdManager(Activity activity,
                                                        int currentSource,
                                                        BaseVideoAdManager.OnVideoAdListener
                                                                onVideoAdListener) {
        return new ImaAndFanVideoAdManager(activity, currentSource, onVideoAdListener);
    }
}
