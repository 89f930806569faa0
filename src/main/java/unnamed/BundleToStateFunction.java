/*
 * Rebuilds a PlayerBundleKeys.Builder from a Bundle by reading each field under its own key, using
 * a default for any key that is absent. The mode fixed at construction picks the branch on every
 * apply call.
 */
package unnamed;

import android.os.Bundle;

import com.google.common.base.Function;

public final class BundleToStateFunction implements Function {
    /**
     * Branch selector read on each apply; only 0 yields a builder.
     */
    public final int mode;

    public BundleToStateFunction(int i) {
        mode = i;
    }

    @Override
    public final Object apply(Object obj) {
        // Mode 0 restores a builder from a bundle; every other mode maps its input to null
        switch (mode) {
            case 0: {
                Bundle bundle = (Bundle) obj;
                Bundle bundle2 = bundle.getBundle(PlayerBundleKeys.Builder.STATE);
                // A missing nested state bundle falls back to PlaybackState.DEFAULT rather than
                // null.
                PlaybackState state = bundle2 != null ? PlaybackState.fromBundle(bundle2) : PlaybackState.DEFAULT;
                // Position, buffered position, duration and content position all share the same
                // large negative sentinel as their default, while seek position and last update
                // default to 0.
                long j = bundle.getLong(PlayerBundleKeys.Builder.POSITION, -9223372036854775807L);
                long j2 = bundle.getLong(PlayerBundleKeys.Builder.BUFFERED_POSITION, -9223372036854775807L);
                long j3 = bundle.getLong(PlayerBundleKeys.Builder.DURATION, -9223372036854775807L);
                boolean z = bundle.getBoolean(PlayerBundleKeys.Builder.PLAY_WHEN_READY, false);
                boolean z2 = bundle.getBoolean(PlayerBundleKeys.Builder.IS_LOADING, false);
                Bundle bundle3 = bundle.getBundle(PlayerBundleKeys.Builder.DETAILS);
                // Unlike state, missing details stay null and are passed through as null.
                PlaybackState.Details details = bundle3 != null ? PlaybackState.Details.fromBundle(bundle3) : null;
                boolean z3 = bundle.getBoolean(PlayerBundleKeys.Builder.FORCE_UPDATE, false);
                long j4 = bundle.getLong(PlayerBundleKeys.Builder.SEEK_POSITION, 0L);
                long j5 = bundle.getLong(PlayerBundleKeys.Builder.CONTENT_POSITION, -9223372036854775807L);
                int i = bundle.getInt(PlayerBundleKeys.Builder.REPEAT_MODE, 0);
                int i2 = bundle.getInt(PlayerBundleKeys.Builder.SHUFFLE_MODE, 0);
                long j6 = bundle.getLong(PlayerBundleKeys.Builder.LAST_UPDATE, 0L);
                PlayerBundleKeys.Builder builder = new PlayerBundleKeys.Builder();
                builder.populate(PlayerBundleKeys.Builder.SOURCE, state, null, j, j2, j3, z, z2, details, j4, j5, i, i2, j6);
                builder.forceUpdate = z3;
                return builder;
            }
            default:
                return null;
        }
    }
}
