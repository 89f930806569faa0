/*
 * Drives the Cast receiver's media queue for the current cast session. loadPlaylist maps a
 * PlaylistConfig to queue items and picks autoplay, start index and start offset, falling back to
 * the player config and the current local source, then hands everything to CastMediaLoader.
 * insertItem and removeItem edit the remote queue through RemoteMediaClient. Every operation first
 * resolves the session from the CastContext and returns without doing anything when there is none.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.casting.RemoteControlConfig;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.api.source.Source;
import com.bitmovin.player.api.source.SourceConfig;
import com.bitmovin.player.api.source.SourceOptions;
import com.bitmovin.player.core.ads.PlaylistMapper;
import com.bitmovin.player.core.playback.PlayerModule;
import com.bitmovin.player.core.support.MediaQueueItem2;
import com.bitmovin.player.core.support.SourceProvider;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.List;

public final class CastQueueManager {

    private final PlayerConfig playerConfig;
    private final PlayerModule sourceFactory;
    private final SourceProvider sourcePlayer;
    private final CastContext castContext;

    private final CastMediaLoader mediaLoader;
    private final CastItemLookup itemLookup;
    public CastQueueManager(PlayerConfig playerConfig, PlayerModule sourceFactory, SourceProvider sourcePlayer, CastContext castContext, CastMediaLoader mediaLoader, CastItemLookup itemLookup) {
        playerConfig.getClass();
        sourceFactory.getClass();
        sourcePlayer.getClass();
        castContext.getClass();
        mediaLoader.getClass();
        itemLookup.getClass();
        this.playerConfig = playerConfig;
        this.sourceFactory = sourceFactory;
        this.sourcePlayer = sourcePlayer;
        this.castContext = castContext;
        this.mediaLoader = mediaLoader;
        this.itemLookup = itemLookup;
    }

    public final void loadPlaylist(PlaylistConfig playlist, double fromSeconds, Boolean autoplay, Integer startIndex, Double timeOffsetMs, boolean preload) {
        playlist.getClass();
        // The current local source feeds two fallbacks below: the start index and the start
        // offset.
        Source source = this.sourcePlayer.currentSource();
        CastSession castSession = CastSessionResolver.resolve(this.castContext);
        if (castSession == null) {
            return;
        }
        CastMediaLoader castMediaLoader = this.mediaLoader;
        List queueItems = PlaylistMapper.map(playlist);
        RemoteControlConfig remoteControl = this.playerConfig.getRemoteControlConfig();
        // An explicit autoplay argument wins; null falls back to the player's playback config.
        boolean isAutoplayEnabled = autoplay != null ? autoplay.booleanValue() : this.playerConfig.getPlaybackConfig().isAutoplayEnabled();
        int intValue = 0;
        // An explicit start index is used as is. Otherwise the current source's position in the
        // playlist is used, or 0 when that source is absent from it or there is none; e.g. sources
        // [A, B, C] with B playing give 1, and with D playing give 0.
        if (startIndex != null) {
            intValue = startIndex.intValue();
        } else {
            List<Source> sources = playlist.getSources();
            sources.getClass();
            int indexOf = sources.indexOf(source);
            if (indexOf >= 0) {
                intValue = indexOf;
            }
        }
        // A null offset is replaced by one resolved from the current source's options; if the
        // source, its config or its options are missing, null is passed on.
        if (timeOffsetMs == null) {
            timeOffsetMs = null;
            if (source != null) {
                SourceConfig sourceConfig = source.getConfig();
                if (sourceConfig != null) {
                    SourceOptions sourceOptions = sourceConfig.getOptions();
                    if (sourceOptions != null) {
                        timeOffsetMs = CastStartTimeResolver.resolve(sourceOptions);
                    }
                }
            }
        }

        castMediaLoader.loadMedia(castSession, queueItems, remoteControl, isAutoplayEnabled, fromSeconds, intValue, timeOffsetMs, preload);
    }

    /**
     * Fills defaults from a bit mask: bit 4 clears autoplay, 8 the start index, 16 the offset, and
     * 32 forces preload to false. The playlist and fromSeconds are always passed through, and the
     * last argument is ignored. Example: mask 20 clears autoplay and the offset but keeps the
     * start index.
     */
    public static void loadPlaylistWithDefaults(CastQueueManager castQueueManager, PlaylistConfig playlistConfig, double fromSeconds, Boolean autoplay, Integer startIndex, Double timeOffsetMs, boolean preload, int defaultsMask, Object unused) {
        if ((defaultsMask & 4) != 0) {
            autoplay = null;
        }
        if ((defaultsMask & 8) != 0) {
            startIndex = null;
        }
        if ((defaultsMask & 16) != 0) {
            timeOffsetMs = null;
        }
        preload = (defaultsMask & 32) != 0 ? false : preload;
        castQueueManager.loadPlaylist(playlistConfig, fromSeconds, autoplay, startIndex, timeOffsetMs, preload);
    }

    /**
     * Inserts one item built from the queue item's config and the remote control config, placed
     * before the item now at index i in the receiver's queue; without a session or
     * RemoteMediaClient it returns with no change.
     */
    public final void insertItem(MediaQueueItem2 mediaQueueItem2, int i) {
        mediaQueueItem2.getClass();
        CastSession castSession = CastSessionResolver.resolve(this.castContext);
        if (castSession == null) {
            return;
        }
        RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }
        MediaInfo mediaInfo = this.sourceFactory.createCastSourceItem(mediaQueueItem2.getConfig(), this.playerConfig.getRemoteControlConfig()).toMediaInfo();
        MediaQueueItem build = new MediaQueueItem.Builder(mediaInfo).build();
        com.google.android.gms.cast.MediaQueueItem[] mediaQueueItemArr = {build};
        build.getClass();
        // If i is out of range, itemIdAtIndex yields MediaQueueItem.INVALID_ITEM_ID, which
        // queueInsertItems treats as appending to the end.
        int itemIdAtIndex = remoteMediaClient.getMediaQueue().itemIdAtIndex(i);
        remoteMediaClient.queueInsertItems(mediaQueueItemArr, itemIdAtIndex, null);
    }

    /**
     * Removes the queue item mapped to this source; a source with no known item id is ignored, as
     * is a missing session or client.
     */
    public final void removeItem(Source source) {
        source.getClass();
        CastSession castSession = CastSessionResolver.resolve(this.castContext);
        if (castSession == null) {
            return;
        }
        RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }
        Integer itemIdFor = this.itemLookup.itemIdFor(source);
        if (itemIdFor == null) {
            return;
        }
        remoteMediaClient.queueRemoveItem(itemIdFor, null);
    }
}
