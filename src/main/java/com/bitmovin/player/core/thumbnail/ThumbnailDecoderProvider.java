/*
 * Dagger factory that builds a new ThumbnailDecoder on every get from the PlaylistParserFactory2
 * its provider returns; newInstance does the same from a parser already in hand.
 */
package com.bitmovin.player.core.thumbnail;

import unnamed.PlaylistParserFactory2;
import javax.inject.Provider;

public final class ThumbnailDecoderProvider implements dagger.internal.Factory {

    private final Provider parserProvider;

    public ThumbnailDecoderProvider(Provider parserProvider3) {
        parserProvider = parserProvider3;
    }

    @Override
    public ThumbnailDecoder get() {
        // A provider value of any other type fails here with ClassCastException.
        return newInstance((PlaylistParserFactory2)parserProvider.get());
    }

    public static ThumbnailDecoderProvider create(Provider parserProvider3) {
        return new ThumbnailDecoderProvider(parserProvider3);
    }

    public static ThumbnailDecoder newInstance(PlaylistParserFactory2 playlistParserFactory2) {
        return new ThumbnailDecoder(playlistParserFactory2);
    }
}
