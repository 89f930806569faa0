/*
 * Holds timed events kept sorted by ScheduleUtils.insertSorted and dispatches them to a single
 * listener as playback time moves. advance reports events that are active at the new time but were
 * not active at the previous time. When jumping forward, seek reports the events that
 * ScheduleUtils.eventsBetween finds between the previous time and the target. Both methods compare
 * against lastTime, which starts at -1 and is set back to -1 by reset. disable stops dispatch but
 * time is still tracked.
 */
package com.bitmovin.player.core.playback;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class EventScheduler implements Scheduler {
    private boolean disabled;
    /**
     * Volatile so setListener and getListener can run without the lock that guards the other
     * state.
     */
    private volatile Function2 listener;
    private final List<ScheduledEvent> events = new ArrayList();
    private long lastTime = -1;

    @Override
    public synchronized void advance(long time) {
        if (!this.disabled) {
            // events that are active at the new time but were not at the previous one
            List<ScheduledEvent> started = new ArrayList<>();
            for (ScheduledEvent scheduledEvent : this.events) {
                // An event counts as started only if it was not active at lastTime, so advancing
                // twice to times inside the same event window dispatches it once.
                if (ScheduleUtils.isActiveAt(scheduledEvent, time) && !ScheduleUtils.isActiveAt(scheduledEvent, this.lastTime)) {
                    started.add(scheduledEvent);
                }
            }
            List<ScheduledEvent> toDispatch = CollectionsKt.f0(started);
            for (ScheduledEvent scheduledEvent : toDispatch) {
                // The listener runs while the scheduler's lock is held and receives the event and
                // its time boxed as a Long.
                Function2 listener = getListener();
                if (listener != null) {
                    listener.invoke(scheduledEvent.getEvent(), Long.valueOf(scheduledEvent.getTime()));
                }
            }
        }
        // Updated even while disabled, so after enable, events that became active in the meantime
        // are not reported as started.
        this.lastTime = time;
    }

    @Override
    public synchronized void clear() {
        this.events.clear();
    }

    @Override
    public synchronized void disable() {
        this.disabled = true;
    }

    @Override
    public synchronized void enable() {
        this.disabled = false;
    }

    public Function2 getListener() {
        return this.listener;
    }

    @Override
    public synchronized void schedule(Object event, long startTime, long endTime) {
        ScheduleUtils.insertSorted(this.events, new ScheduledEvent(event, startTime, endTime));
    }

    @Override
    public void setListener(Function2 function2) {
        this.listener = function2;
    }

    @Override
    public void seek(long time) {
        synchronized (this) {
            // No dispatch happens for a disabled scheduler, for the first seek after creation or
            // reset, or for a backward seek. For example, with lastTime 5000, a seek to 2000 only
            // moves lastTime to 2000.
            if (this.disabled || this.lastTime == -1 || this.lastTime > time) {
                this.lastTime = time;
            } else if (!this.events.isEmpty()) {
                List<ScheduledEvent> toDispatch = CollectionsKt.f0(ScheduleUtils.eventsBetween(this.events, this.lastTime, time));
                for (ScheduledEvent scheduledEvent : toDispatch) {
                    Function2 listener = getListener();
                    if (listener != null) {
                        listener.invoke(scheduledEvent.getEvent(), Long.valueOf(scheduledEvent.getTime()));
                    }
                }
            }
            this.lastTime = time;
        }
    }

    @Override
    public synchronized void reset() {
        this.lastTime = -1L;
    }
}
