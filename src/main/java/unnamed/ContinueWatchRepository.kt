/*
 * Fetches continue-watching data for a language and mirrors its most recent entries into the
 * progress datastore as history records keyed by series id. It then returns the fetched model. The
 * request goes through NetworkRequestHelper's error handling, and any non-success result returns
 * null without writing anything.
 */
package unnamed

import com.dratatix.tv.lib.domain.micro_drama.MDContinueWatchInfo
import com.gallelio.datastore.HistorySyncInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class ContinueWatchRepository(val controller: NetworkApiRepository) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    suspend operator fun invoke(language: String): MDContinueWatchInfo? {
        val result = NetworkRequestHelper.executeWithErrorHandling(
            { controller.fetchContinueWatch(language) },
            language
        )
        if (result !is ResultState.Success) return null

        val domainModel = result.data
        val items = domainModel.micro_drama

        // A null or empty list skips the write, but the model is still returned.
        if (!items.isNullOrEmpty()) {
            // Only the first 20 products, most recently watched first, are stored.
            val recentItems = items.sortedWith(compareByDescending { it.timestamp ?: 0L }).take(20)
            // The transform runs on the stored record and its result replaces it. The call
            // suspends until the update finishes, so the return follows the write.
            ProgressStore.dataStore.updateData { saved ->
                val builder = saved.toBuilder()
                for (item in recentItems) {
                    // Entries without a series id are dropped after the cut to twenty, so fewer
                    // than twenty records may be written.
                    val seriesId = item.series_id ?: continue
                    // Putting into the map replaces any record with the same series id. If two
                    // fetched items share a series id, the one later in the loop, with the older
                    // timestamp, is the one kept.
                    builder.putHistorySyncMap(
                        seriesId,
                        HistorySyncInfo.newBuilder()
                            .setSeriesId(seriesId)
                            .setProductId(item.product_id ?: "")
                            .setEpisodeNumber(item.product_number ?: 0)
                            .setLastRecordTimestamp(item.timestamp ?: 0L)
                            .setVideoProgressSecond((item.play_time ?: 0L).toInt())
                            .build()
                    )
                }
                builder.build()
            }
        }
        return domainModel
    }
}
