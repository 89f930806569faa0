package unnamed

/** The series taken off the user's bookmarks in this session (their ids as text). */
class RemovedSeriesCache {
    companion object {
        @JvmField
        val removedIds = ArrayList<String>()

        fun add(seriesId: String) {
            if (!removedIds.contains(seriesId)) {
                removedIds.add(seriesId)
            }
        }
    }
}
