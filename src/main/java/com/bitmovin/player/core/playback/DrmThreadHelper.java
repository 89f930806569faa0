package com.bitmovin.player.core.playback;

import android.os.HandlerThread;

import kotlin.jvm.functions.Function1;

public abstract class DrmThreadHelper {
    public static final Object runWithHandlerThread(androidx.media3.exoplayer.drm.k drmHelper, Function1 block) {
        // The thread is taken before the block runs, so it is quit whether the block returns or
        // throws.
        HandlerThread handlerThread = drmHelper.c;
        try {
            return block.invoke(drmHelper);
        } finally {
            handlerThread.quit();
        }
    }
}
