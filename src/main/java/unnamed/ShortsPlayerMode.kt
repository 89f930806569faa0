package unnamed

/** Whether the series on the micro-drama player is in the user's bookmarks. */
enum class ShortsPlayerMode { BOOKMARK, UNBOOKMARK }
