/*
 * Holds the storage-not-low tracker's log tag, created once by Logger2.
 */
package unnamed

object StorageNotLowTags {
    @JvmField
    val TAG: String = Logger2.createTag("StorageNotLowTracker")
}
