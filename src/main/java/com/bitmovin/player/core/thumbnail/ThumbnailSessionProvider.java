package com.bitmovin.player.core.thumbnail;

import com.bitmovin.player.core.event.SourceEventSink;
import com.bitmovin.player.core.playlist.PlaylistManager;

import unnamed.Provider2;
import unnamed.ResultCallback4;

/**
 * Builds a new ThumbnailTrackLoader on every get() and keeps no instance between calls.
 */
public final class ThumbnailSessionProvider implements ResultCallback4 {

    private final Provider2 componentProvider;

    private final Provider2 loaderProvider;

    private final Provider2 settingsProvider;

    public ThumbnailSessionProvider(Provider2 provider3, Provider2 provider4, Provider2 provider5) {
        componentProvider = provider3;
        loaderProvider = provider4;
        settingsProvider = provider5;
    }

    @Override
    public ThumbnailTrackLoader get() {
        // Casts follow constructor argument order, not field names. The providers must supply
        // PlaylistManager, PlaylistParserApi and SourceEventSink, in that order, or get() throws
        // ClassCastException.
        return newInstance((PlaylistManager)componentProvider.get(), (PlaylistParserApi)loaderProvider.get(), (SourceEventSink)settingsProvider.get());
    }

    public static ThumbnailSessionProvider create(Provider2 provider3, Provider2 provider4, Provider2 provider5) {
        return new ThumbnailSessionProvider(provider3, provider4, provider5);
    }

    public static ThumbnailTrackLoader newInstance(PlaylistManager playlistManager, PlaylistParserApi playlistParserApi, SourceEventSink sourceEventSink) {
        return new ThumbnailTrackLoader(playlistManager, playlistParserApi, sourceEventSink);
    }
}
