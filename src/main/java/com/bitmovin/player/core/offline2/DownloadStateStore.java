/*
 * Keeps per-stream download states in a ConcurrentHashMap, so threads can read and write it at
 * once; each StreamKey is turned into a StateKey through StreamKeyMapper.
 */
package com.bitmovin.player.core.offline2;

import androidx.media3.common.StreamKey;

import com.bitmovin.player.api.offline.options.OfflineOptionEntryState;

import java.util.concurrent.ConcurrentHashMap;

public class DownloadStateStore {
    private final ConcurrentHashMap states = new ConcurrentHashMap<>();

    public void clear() {
        this.states.clear();
    }

    public final void setState(StreamKey streamKey, OfflineOptionEntryState offlineOptionEntryState) {
        // NotDownloaded is stored as absence: setting it removes the entry, and getState returns
        // it for any unknown key, so the map holds only other states.
        if (offlineOptionEntryState == OfflineOptionEntryState.NotDownloaded) {
            this.states.remove(StreamKeyMapper.toStateKey(streamKey));
        } else {
            this.states.put(StreamKeyMapper.toStateKey(streamKey), offlineOptionEntryState);
        }
    }

    public final OfflineOptionEntryState getState(StreamKey streamKey) {
        OfflineOptionEntryState offlineOptionEntryState = (OfflineOptionEntryState) this.states.get(StreamKeyMapper.toStateKey(streamKey));
        if (offlineOptionEntryState == null) {
            return OfflineOptionEntryState.NotDownloaded;
        }
        return offlineOptionEntryState;
    }
}
