/*
 * Adapts a playlist decoder to media3's ParsingLoadable parser interface, using by default a
 * ThumbnailDecoder built with a PlaylistParserFactory.
 */
package com.bitmovin.player.core.parser

import android.net.Uri
import androidx.media3.exoplayer.upstream.ParsingLoadable
import com.bitmovin.player.core.io.bytes
import com.bitmovin.player.core.thumbnail.PlaylistParserApi
import com.bitmovin.player.core.thumbnail.ThumbnailDecoder
import unnamed.PlaylistParserFactory
import java.io.InputStream

internal class StreamParser(
    private val playlistParser: PlaylistParserApi = ThumbnailDecoder(PlaylistParserFactory()),
) : ParsingLoadable.Parser<List<*>> {

    /**
     * Reads the whole stream into memory before decoding, passing the URI as a string.
     */
    override fun parse(uri: Uri, stream: InputStream) = playlistParser.decode(stream.bytes(), uri.toString())
}
