package unnamed

/**
 * Log tag computed once, when the object is initialised, via Logger2.createTag.
 */
object InputMerger { @JvmField val TAG: String = Logger2.createTag("InputMerger") }
