/*
 * Wraps a timeline and adjusts every window it returns. Each getWindow result from the wrapped
 * timeline is passed, with its index, the source options and the live flag, to
 * TimelineWindowUtil.applyWindowOptions, which edits the window in place before it is returned.
 */
package com.bitmovin.player.core.factory;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ForwardingTimeline;

import com.bitmovin.player.api.source.SourceOptions;

public final class OffsetTimeline extends ForwardingTimeline {
    private final boolean isLive;
    private final SourceOptions options;

    public OffsetTimeline(Timeline timeline, SourceOptions options, boolean isLive) {
        super(timeline);
        this.options = options;
        this.isLive = isLive;
    }

    @Override
    public Timeline.Window getWindow(int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
        Timeline.Window it = super.getWindow(windowIndex, window, defaultPositionProjectionUs);
        TimelineWindowUtil.applyWindowOptions(windowIndex, it, this.options, this.isLive);
        return it;
    }
}
