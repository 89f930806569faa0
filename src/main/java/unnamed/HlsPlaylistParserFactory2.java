/*
 * Factory that returns a new HlsPlaylistParser on every call, built either from a playlist tracker
 * and track info or with no arguments.
 */
package unnamed;

import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParser;

public final class HlsPlaylistParserFactory2 implements PlaylistParserFactory {
    @Override
    public final androidx.media3.exoplayer.upstream.c.a<HlsPlaylist> createParser(
            androidx.media3.exoplayer.hls.playlist.c playlistTracker,
            androidx.media3.exoplayer.hls.playlist.b trackInfo) {
        return new HlsPlaylistParser(playlistTracker, trackInfo);
    }

    @Override
    public final androidx.media3.exoplayer.upstream.c.a<HlsPlaylist> createPlaylistParser() {
        return new HlsPlaylistParser();
    }
}
