/*
 * Exposes a period's source and an inner source, and offers a static helper that picks the inner
 * source when the outer source is itself a provider.
 */
package com.bitmovin.player.core.factory;

import androidx.media3.exoplayer.source.MediaPeriod;

public interface MediaSourceProvider {
    MediaPeriod getSource();

    MediaPeriod getInnerSource();

    public abstract class MediaSourceUnwrapper {
        // Unwraps one level when the source itself provides an inner source.
        public static MediaPeriod unwrap(MediaSourceProvider mediaSourceProvider) {
            MediaPeriod source = mediaSourceProvider.getSource();
            if (source instanceof MediaSourceProvider) {
                // Only one further level is removed. If the inner source is also a provider, it is
                // not unwrapped again.
                return ((MediaSourceProvider) source).getInnerSource();
            }
            return source;
        }
    }
}
