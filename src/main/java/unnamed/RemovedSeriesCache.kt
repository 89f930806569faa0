/*
 * Bookmark add and remove calls against the server, each run on the IO dispatcher, with
 * BookmarkManager updated only after the server reports status 1. Successful removals are also
 * recorded in the shared removedIds list, whose add is synchronized and skips ids already present.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The series taken off the user's bookmarks in this session (their ids as text); an instance adds
 * and removes a series' bookmark on the server for the micro-drama player.
 */
class RemovedSeriesCache {
    /** Reloads the bookmarked series from the server into BookmarkManager. */
    suspend fun syncBookmarkList(trackerKey: String): Boolean = withContext(Dispatchers.IO) {
        BookmarkSimpleFetcher().run()
        true
    }

    /**
     * A series id that is not an integer, such as "abc", gives false without consulting
     * BookmarkManager.
     */
    fun isBookmarked(seriesId: String): Boolean =
        seriesId.toIntOrNull()?.let { BookmarkManager.INSTANCE.isProductInBookmark(it) } ?: false

    suspend fun addAsBookmarkAndSync(seriesId: String, trackerKey: String, openMembershipPage: String?): Boolean =
        withContext(Dispatchers.IO) {
            val body = JSONObject().put("productIds", seriesId).toString().toByteArray()
            val response = HttpClientUtils.postBytesWithAuth(AppUrlHelper.appendPlatformFlag(AppUrlHelper.getCurrentServer().getFollowUrl()), body)
            // Success needs a response and a JSON body whose "status" is 1; a numeric id such as
            // "42" is then added locally as 42, while a non-numeric id leaves the local list
            // unchanged.
            val ok = response != null && JSONObject(response.getBodyText()).optInt("status") == 1
            if (ok) seriesId.toIntOrNull()?.let { BookmarkManager.INSTANCE.addSeriesToList(it) }
            ok
        }

    suspend fun removeBookmarkAndSync(seriesId: String, trackerKey: String, openMembershipPage: String?): Boolean =
        withContext(Dispatchers.IO) {
            val body = JSONObject().put("productIds", seriesId).toString()
            val response = HttpClientUtils.delete2(AppUrlHelper.appendPlatformFlag(AppUrlHelper.getCurrentServer().getUserFollowUrl()), body)
            // Removal also requires HTTP 200 before the body's status is checked.
            val ok = response != null && response.response.code == 200 && JSONObject(response.getBodyText()).optInt("status") == 1
            if (ok) {
                seriesId.toIntOrNull()?.let { BookmarkManager.INSTANCE.removeSeriesFromList(it) }
                add(seriesId)
            }
            ok
        }

    companion object {
        @JvmField
        val removedIds = ArrayList<String>()

        fun add(seriesId: String) {
            synchronized(removedIds) {
                if (!removedIds.contains(seriesId)) {
                    removedIds.add(seriesId)
                }
            }
        }
    }
}
