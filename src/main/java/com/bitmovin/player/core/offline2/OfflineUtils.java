/*
 * Static helpers for the offline managers. They build a placeholder option entry, form
 * content-prefixed keys and read the first video action. They also map numeric download state
 * codes to OfflineOptionEntryState and create a handler on a thread's looper.
 */
package com.bitmovin.player.core.offline2;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.media3.common.StreamKey;

import com.bitmovin.player.api.offline.options.OfflineContentOptions;
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction;
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState;
import com.bitmovin.player.api.offline.options.VideoOfflineOptionEntry;
import com.bitmovin.player.core.offlinecontent.OfflineContentHelper;
import com.bitmovin.player.core.offlineentry.CompositeOptions;
import com.bitmovin.player.core.offlineentry.DownloadTrackInfo;
import com.bitmovin.player.core.offlineentry.OfflineContentEntry;
import com.bitmovin.player.core.offlineentry.OfflineOptionEntryImpl;
import com.bitmovin.player.offline.OfflineContent;

import java.util.UUID;

import unnamed.EmptyList;
import unnamed.ListUtils;

public abstract class OfflineUtils {
    public static final OfflineContentEntry createPlaceholderTrack(OfflineOptionEntryState offlineOptionEntryState, DownloadTrackInfo downloadTrackInfo) {
        // Each call gets a fresh random UUID id, -1 and null placeholder fields and a zero
        // StreamKey. The entry becomes the only item of the first list, and the other two lists
        // are empty.
        OfflineOptionEntryImpl entry = new OfflineOptionEntryImpl(UUID.randomUUID().toString(), -1, null, null, null, -1, -1, -1.0f, new StreamKey(0, 0, 0), offlineOptionEntryState);
        return new CompositeOptions(ListUtils.singletonList(entry), EmptyList.INSTANCE, EmptyList.INSTANCE, downloadTrackInfo);
    }

    public static final String getStreamKeyString(StreamKey streamKey) {
        // Example: period 0, group 1 and stream 2 give 0:1:2.
        return "" + streamKey.periodIndex + ":" + streamKey.groupIndex + ":" + streamKey.streamIndex;
    }

    public static final String getPrefixedKey(String str, OfflineContent offlineContent) {
        // The content key is prepended with no separator.
        return OfflineContentHelper.getContentKey(offlineContent) + str;
    }

    public static final OfflineOptionEntryAction getVideoAction(OfflineContentOptions offlineContentOptions) {
        // Reads only the first video option; an empty list makes get(0) throw.
        return ((VideoOfflineOptionEntry) offlineContentOptions.getVideoOptions().get(0)).getAction();
    }

    public static final OfflineOptionEntryState stateFromCode(int i) {
        // Codes 0 and 7 fall through to Suspended, and any code not listed, such as 6, gives
        // NotDownloaded.
        if (i != 0) {
            if (i == 1) {
                return OfflineOptionEntryState.NotDownloaded;
            }
            if (i == 2) {
                return OfflineOptionEntryState.Downloading;
            }
            if (i == 3) {
                return OfflineOptionEntryState.Downloaded;
            }
            if (i == 4) {
                return OfflineOptionEntryState.Failed;
            }
            if (i == 5) {
                return OfflineOptionEntryState.Deleting;
            }
            if (i != 7) {
                return OfflineOptionEntryState.NotDownloaded;
            }
        }
        return OfflineOptionEntryState.Suspended;
    }

    public static final OfflineOptionEntryState resolveState(OfflineOptionEntryState offlineOptionEntryState, int i) {
        OfflineOptionEntryState failed = OfflineOptionEntryState.Failed;
        // A Failed state stays Failed when code 0 arrives instead of becoming Suspended; every
        // other pair is decided by stateFromCode alone.
        if (offlineOptionEntryState == failed && i == 0) {
            return failed;
        }
        return stateFromCode(i);
    }

    public static final Handler createHandler(HandlerThread handlerThread) {
        // The thread must already be started, because getLooper returns null before that.
        return new Handler(handlerThread.getLooper());
    }
}
