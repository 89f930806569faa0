package unnamed;

import java.util.List;

@SuppressWarnings("ReturnValueIgnored")
public final class CueEmitter {
    /**
     * Emits the cues active at one event, lasting until the next event time.
     */
    public static void emitCueAtEvent(SubtitleTimeline timeline, int eventIndex,
                                      Consumer2<CacheRequest> consumer) {
        long eventTimeUs = timeline.getEventTime(eventIndex);

        List<Chunk> eventImages = timeline.getCues(eventTimeUs);
        if (eventImages.isEmpty()) {
            return;
        }

        // The last event has no following time to measure a duration from, so it goes to
        // StateChecks.throwIllegalState instead of being emitted.
        if (eventIndex == timeline.getEventTimeCount() - 1) {
            StateChecks.throwIllegalState();
            return;
        }

        // e.g. events at 1,000,000 and 3,500,000 µs give 2,500,000 µs.
        long durationUs =
                timeline.getEventTime(eventIndex + 1) - timeline.getEventTime(eventIndex);

        // Equal or decreasing event times yield no cue.
        if (durationUs <= 0) {
            return;
        }
        consumer.accept(new CacheRequest(
                eventImages,
                eventTimeUs,
                durationUs));
    }

    /**
     * Synchronously emit cues from the given Timeline
     *
     * @param timeline The Timeline to emit cues from
     * @param seekInfo The Timeline's SeekInfo, to determine what to emit
     * @param consumer The consumer to call for events emitted
     */
    public static void emitCuesForRange(SubtitleTimeline timeline,
                                        MediaConstants.SeekInfo seekInfo,
                                        Consumer2<CacheRequest> consumer) {
        long posUs = seekInfo.positionUs;
        int index;
        // -9223372036854775807L marks an unset position
        if (posUs == -9223372036854775807L) {
            index = 0;
        } else {
            index = timeline.getNextEventTimeIndex(posUs);
            // getNextEventTimeIndex returns the first event after the given time (-1 if none).
            // When the time lands exactly on an event, step back so that event is emitted too.
            if (index == -1) {
                index = timeline.getEventTimeCount();
            }

            if (index > 0 && timeline.getEventTime(index - 1) == posUs) {
                index--;
            }
        }
        // We need to remember this index because we may be emitting this event here AND
        // 'include cues before'
        int eventUnderIndex = index;
        boolean anyLooped = false;

        // A seek between events first emits the cue in progress, clipped to the next event. With
        // events at 0, 2 s and 5 s and a position of 3 s, this emits 3 s to 5 s. When the position
        // equals an event time nothing is clipped, and the loop below emits that event whole.
        if (posUs != -9223372036854775807L && index < timeline.getEventTimeCount()) {
            List<Chunk> eventImages = timeline.getCues(posUs);
            // Holds the next event's time, not a duration.
            long durationUs = timeline.getEventTime(index);
            if (!eventImages.isEmpty() && seekInfo.positionUs < durationUs) {
                consumer.accept(new CacheRequest(
                        eventImages,
                        seekInfo.positionUs,
                        durationUs - seekInfo.positionUs));
                anyLooped = true;
            }
        }

        for (; index < timeline.getEventTimeCount(); index++) {
            emitCueAtEvent(timeline, index, consumer);
        }

        if (!seekInfo.includeBefore) {
            return;
        }

        // In the example above, event 0 (0 to 2 s) is emitted, then the cues at 3 s from 2 s for 1
        // s. The split event is thus covered from its start.
        int subtractIfAnyLooped = anyLooped ? 1 : 0;

        index = 0;

        int numberToEmit = eventUnderIndex - subtractIfAnyLooped;

        for (; index < numberToEmit; index++) {
            emitCueAtEvent(timeline, index, consumer);
        }

        if (anyLooped) {
            consumer.accept(new CacheRequest(
                    timeline.getCues(posUs),
                    timeline.getEventTime(numberToEmit),
                    posUs - timeline.getEventTime(numberToEmit)
            ));
        }
    }
}
