package com.bitmovin.player.core.scheduler;

import android.content.Context;

import androidx.media3.exoplayer.scheduler.Requirements;

import androidx.media3.exoplayer.scheduler.RequirementsWatcher;

/**
 * Contract for scheduling against media3 Requirements and creating a RequirementsWatcher bound to
 * a listener.
 */
public interface RequirementsScheduler {

    RequirementsWatcher createTask(Context context, RequirementsWatcher.Listener paramsBuilder);
    public void schedule(Requirements requirements, Context context);
    public Requirements getRequirements();
}
