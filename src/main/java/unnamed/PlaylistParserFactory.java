/*
 * Supplies HLS playlist parsers: one built from two given playlist arguments, and one that needs
 * no input.
 */
package unnamed;

public interface PlaylistParserFactory {
    androidx.media3.exoplayer.upstream.c.a<HlsPlaylist> createParser(androidx.media3.exoplayer.hls.playlist.c firstPlaylist,
            androidx.media3.exoplayer.hls.playlist.b secondPlaylist);

    androidx.media3.exoplayer.upstream.c.a<HlsPlaylist> createPlaylistParser();
}
