package com.bitmovin.player.core.playback;

import kotlin.jvm.functions.Function2;

/**
 * Hands events to a listener as the playback time passes them: advance and seek move the time,
 * disable and enable pause and resume the hand-over, reset forgets the position.
 */
public interface TimedEventSource {
    void advance(long time);

    void disable();

    void enable();

    void setListener(Function2 listener);

    void seek(long time);

    void reset();
}
