package com.bitmovin.player.core.playback;

import androidx.media3.exoplayer.drm.OfflineLicenseHelper;

import kotlin.jvm.functions.Function1;

public abstract class DrmThreadHelper {
    public static final Object runWithHandlerThread(OfflineLicenseHelper drmHelper, Function1 block) {
        // The helper's thread is quit whether the block returns or throws.
        try {
            return block.invoke(drmHelper);
        } finally {
            drmHelper.release();
        }
    }
}
