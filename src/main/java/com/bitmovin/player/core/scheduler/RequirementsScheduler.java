package com.bitmovin.player.core.scheduler;

import android.content.Context;

import androidx.media3.exoplayer.scheduler.Requirements;

import unnamed.RequirementsMonitor;

/**
 * Contract for scheduling against media3 Requirements and creating a RequirementsMonitor bound to
 * a listener.
 */
public interface RequirementsScheduler {

    RequirementsMonitor createTask(Context context, RequirementsMonitor.Listener paramsBuilder);
    public void schedule(Requirements requirements, Context context);
    public Requirements getRequirements();
}
