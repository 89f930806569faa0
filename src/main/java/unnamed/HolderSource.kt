package unnamed

/**
 * Implemented by anything that exposes the API repository through holder.
 */
interface HolderSource {
    val holder: NetworkApiRepository
}
