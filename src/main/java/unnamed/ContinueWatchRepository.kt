package unnamed

import com.dratatix.tv.lib.domain.micro_drama.MDContinueWatchInfo

class ContinueWatchRepository(val controller: MainThreadLiveData) {
    val scope = w42.a(xf2.a() + mx5.a)

    suspend operator fun invoke(language: String?): MDContinueWatchInfo? {
        val result = NetworkRequestHelper.executeWithErrorHandling(
            ContinueWatchFetch(controller, language, null),
            language
        )
        // Any non-success result yields null and nothing is stored.
        if (result !is ResultState.Success) return null

        val domainModel = result.data
        val items = domainModel.micro_drama

        if (!items.isNullOrEmpty()) {
            // Only the first 20 products in sorted order are stored.
            val recentItems = items.sortedWith(ContinueProductComparator()).take(20)
            // Stored only when the list has items, so a null or empty list leaves saved progress
            // unchanged.
            ProgressStore.dataStore.updateData(SaveContinueProductsTransform(recentItems, null))
        }
        // The full model is returned even though only up to 20 items were saved.
        return domainModel
    }
}
