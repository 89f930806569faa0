package unnamed

/**
 * Implemented by anything that exposes a HolderState through holder.
 */
interface HolderSource {
    val holder: HolderState
}
