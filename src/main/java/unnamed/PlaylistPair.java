/*
 * Holder pairing two HLS playlist objects of different types. Both references are final and stored
 * as given, with no null checks.
 */
package unnamed;

public final class PlaylistPair {
    public final androidx.media3.exoplayer.hls.playlist.c primaryPlaylist;
    public final androidx.media3.exoplayer.hls.playlist.b secondaryPlaylist;

    public PlaylistPair(androidx.media3.exoplayer.hls.playlist.c primaryPlaylist, androidx.media3.exoplayer.hls.playlist.b secondaryPlaylist) {
        this.primaryPlaylist = primaryPlaylist;
        this.secondaryPlaylist = secondaryPlaylist;
    }
}
