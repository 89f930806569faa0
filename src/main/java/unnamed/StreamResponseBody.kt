/*
 * Request body that streams an InputStream source. Its length comes from any Content-Length
 * header, and its type falls back to MediaType2.DEFAULT.
 */
package unnamed

import java.io.InputStream

class StreamResponseBody(
    config: RequestConfig,
    contentType: MediaType2?,
    @JvmField val source: Any?
) : OutgoingContent.ReadChannelContent() {

    @JvmField
    val contentLength = config.headers.get("Content-Length")?.toLong()

    @JvmField
    val contentType = contentType ?: MediaType2.DEFAULT

    override fun contentLength(): Long? = contentLength

    override fun contentType(): MediaType2 = contentType

    override fun readFrom(): ByteReadChannel {
        // source must be an InputStream, or the cast throws.
        val stream = source as InputStream
        val pool = defaultBufferPool
        // copies the stream into a channel from a background writer
        return writer(GlobalWriterScope, IoDispatcher, true) {
            writeStream(stream, pool)
        }.channel
    }
}
