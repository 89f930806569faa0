/*
 * UTF-8 byte strings of the ASCII header tags that image data is matched against: GIF versions,
 * RIFF/WEBP/VP8X markers and ftyp brands.
 */
package unnamed

import okio.ByteString.Companion.encodeUtf8

internal object ImageSignatures {
    val GIF87A = "GIF87a".encodeUtf8()
    val GIF89A = "GIF89a".encodeUtf8()
    val RIFF = "RIFF".encodeUtf8()
    val WEBP = "WEBP".encodeUtf8()
    val VP8X = "VP8X".encodeUtf8()
    val FTYP = "ftyp".encodeUtf8()
    val MSF1 = "msf1".encodeUtf8()
    val HEVC = "hevc".encodeUtf8()
    val HEVX = "hevx".encodeUtf8()
}
