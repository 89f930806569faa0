/*
 * Runs a bookmark sync and prints the stack trace of any Exception instead of propagating it.
 */
package unnamed

class UserBookmarkTask(private val viewModel: MDVodViewModel) {
    suspend fun run() {
        try {
            viewModel.bookmarkRepository.syncBookmarks()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
