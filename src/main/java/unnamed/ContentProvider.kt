/*
 * Supplies a PlaybackEvent on demand; being a fun interface, it can be implemented with a lambda.
 */
package unnamed

fun interface ContentProvider {
    fun getContent(): PlaybackEvent
}
