package com.bitmovin.player.core.thumbnail;

import unnamed.PlaylistParserFactory2;
import unnamed.Provider2;
import unnamed.ResultCallback4;

/**
 * Builds a new ThumbnailDecoder on every get(). The provider must supply a PlaylistParserFactory2,
 * or the cast fails.
 */
public final class ThumbnailDecoderProvider implements ResultCallback4 {

    private final Provider2 parserProvider;

    public ThumbnailDecoderProvider(Provider2 parserProvider3) {
        parserProvider = parserProvider3;
    }

    @Override
    public ThumbnailDecoder get() {
        return newInstance((PlaylistParserFactory2)parserProvider.get());
    }

    public static ThumbnailDecoderProvider create(Provider2 parserProvider3) {
        return new ThumbnailDecoderProvider(parserProvider3);
    }

    public static ThumbnailDecoder newInstance(PlaylistParserFactory2 playlistParserFactory2) {
        return new ThumbnailDecoder(playlistParserFactory2);
    }
}
