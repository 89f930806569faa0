/*
 * Internal contract for something that reports a size and can be reset.
 */
package unnamed

internal interface Counter {
  fun size(): Int

  fun reset()
}
