package com.bitmovin.player.core.factory;

public interface MediaSourceProvider {
    androidx.media3.exoplayer.source.h getSource();

    androidx.media3.exoplayer.source.h getInnerSource();

    public abstract class MediaSourceUnwrapper {
        // Unwraps one level when the source itself provides an inner source.
        public static androidx.media3.exoplayer.source.h unwrap(MediaSourceProvider mediaSourceProvider) {
            androidx.media3.exoplayer.source.h source = mediaSourceProvider.getSource();
            if (source instanceof MediaSourceProvider) {
                // Only one level is unwrapped. An inner source that is itself a provider is
                // returned as is.
                return ((MediaSourceProvider) source).getInnerSource();
            }
            return source;
        }
    }
}
