/*
 * Two streaming modes, each carrying its lowercase type string.
 */
package unnamed

enum class StreamingMode( val type: String) {
    Progressive("progressive"), Streaming("streaming")
}
