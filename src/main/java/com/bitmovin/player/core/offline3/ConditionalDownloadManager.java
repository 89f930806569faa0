package com.bitmovin.player.core.offline3;

import android.content.Context;

import androidx.media3.exoplayer.scheduler.Requirements;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import unnamed.DownloadManagerBase;

/**
 * Makes start and stop idempotent. A repeated start skips the base start, and a stop without a
 * prior start does nothing.
 */
public final class ConditionalDownloadManager extends DownloadManagerBase {
    private final Object lock;
    private boolean started;

    public ConditionalDownloadManager(Context context, DownloadManagerBase.Listener listener, Requirements requirements) {
        super(context, listener, requirements);
        Intrinsics.checkNotNullParameter(context, "");
        Intrinsics.checkNotNullParameter(listener, "");
        Intrinsics.checkNotNullParameter(requirements, "");
        this.lock = new Object();
    }

    @Override // unnamed.DownloadManagerBase
    public int start() {
        synchronized (this.lock) {
            // Already started: only report the requirements that are not met.
            if (this.started) {
                return getRequirements().getNotMetRequirements(this.context);
            }
            // The flag is flipped under the lock, so only one caller goes on to the base start.
            this.started = true;
            Unit unit = Unit.INSTANCE;
            // Runs under the lock, so a concurrent stop cannot reach the base stop before it.
            return super.start();
        }
    }

    @Override // unnamed.DownloadManagerBase
    public void stop() {
        synchronized (this.lock) {
            if (!this.started) {
                return;
            }
            this.started = false;
            Unit unit = Unit.INSTANCE;
            // Reached only by the caller that cleared the flag, under the lock like the base start.
            super.stop();
        }
    }
}
