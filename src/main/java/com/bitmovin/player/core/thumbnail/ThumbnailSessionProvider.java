/*
 * Dagger factory that produces a new ThumbnailTrackLoader on each get. It reads a PlaylistManager,
 * a PlaylistParserApi and a SourceEventSink once from its three providers, in that order; create
 * and newInstance give the same construction statically.
 */
package com.bitmovin.player.core.thumbnail;

import com.bitmovin.player.core.event.SourceEventSink;
import com.bitmovin.player.core.playlist.PlaylistManager;

import javax.inject.Provider;

public final class ThumbnailSessionProvider implements dagger.internal.Factory {

    private final Provider componentProvider;

    private final Provider loaderProvider;

    private final Provider settingsProvider;

    public ThumbnailSessionProvider(Provider provider3, Provider provider4, Provider provider5) {
        componentProvider = provider3;
        loaderProvider = provider4;
        settingsProvider = provider5;
    }

    @Override
    public ThumbnailTrackLoader get() {
        // The parser is typed as PlaylistParserApi, so any bound implementation, such as
        // ThumbnailDecoder, can be injected here.
        return newInstance((PlaylistManager)componentProvider.get(), (PlaylistParserApi)loaderProvider.get(), (SourceEventSink)settingsProvider.get());
    }

    public static ThumbnailSessionProvider create(Provider provider3, Provider provider4, Provider provider5) {
        return new ThumbnailSessionProvider(provider3, provider4, provider5);
    }

    public static ThumbnailTrackLoader newInstance(PlaylistManager playlistManager, PlaylistParserApi playlistParserApi, SourceEventSink sourceEventSink) {
        return new ThumbnailTrackLoader(playlistManager, playlistParserApi, sourceEventSink);
    }
}
