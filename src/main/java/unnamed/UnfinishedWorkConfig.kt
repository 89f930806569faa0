/*
 * Holds a one-hour sync interval (3,600,000 ms) and a logging tag.
 */
package unnamed

object UnfinishedWorkConfig {
    val syncIntervalMillis = 60 * 60 * 1_000L
    val logTag = Logger2.createTag("UnfinishedWorkListener")
}
