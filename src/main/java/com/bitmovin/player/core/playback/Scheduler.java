package com.bitmovin.player.core.playback;

public interface Scheduler extends TimedEventSource {
    abstract class SchedulerDefaults {
        /**
         * Default-argument bridge. A super call with defaults is unsupported and throws.
         */
        public static void schedule(Scheduler scheduler, Object event, long startTime, long endTime, int mask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: schedule");
            }
            // bit 2 of the mask means endTime was left out
            if ((mask & 4) != 0) {
                // An omitted end time becomes 0.
                endTime = 0;
            }
            scheduler.schedule(event, startTime, endTime);
        }
    }

    void schedule(Object event, long startTime, long endTime);
    void clear();
}
