/*
 * Decorates another playlist parser factory so that each parser it creates is wrapped in a
 * FilteringHlsPlaylistParser with the same stream key list. Both factory methods first delegate to
 * the upstream factory and then wrap the parser it returns.
 */
package unnamed;

import androidx.media3.common.StreamKey;

import java.util.List;

public final class HlsPlaylistParserFactory implements PlaylistParserFactory {
    public final PlaylistParserFactory upstream;
    public final List<StreamKey> streamKeys;

    public HlsPlaylistParserFactory(PlaylistParserFactory playlistParserFactory, List<StreamKey> list) {
        this.upstream = playlistParserFactory;
        // The list is stored as given and passed to every wrapped parser.
        this.streamKeys = list;
    }

    @Override // unnamed.PlaylistParserFactory
    public final androidx.media3.exoplayer.upstream.c.a<Playlist> createParser(androidx.media3.exoplayer.hls.playlist.c playlist,
            androidx.media3.exoplayer.hls.playlist.b relatedPlaylist) {
        // Both playlist arguments are forwarded to the upstream factory unchanged.
        return new FilteringHlsPlaylistParser<>(this.upstream.createParser(playlist, relatedPlaylist), this.streamKeys);
    }

    @Override // unnamed.PlaylistParserFactory
    public final androidx.media3.exoplayer.upstream.c.a<Playlist> createPlaylistParser() {
        return new FilteringHlsPlaylistParser<>(this.upstream.createPlaylistParser(), this.streamKeys);
    }
}
