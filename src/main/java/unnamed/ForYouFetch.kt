package unnamed

import com.dratatix.tv.lib.domain.micro_drama.ForYouResponse

/**
 * The for-you feed's page of 20 products from [offset] (items, not pages), under the feed's
 * [hash] of the previous page.
 */
suspend fun NetworkApiRepository.getForYouList(offset: Int, trackerKey: String, hash: String?): ResultState<ForYouResponse> =
    fetchWithQuery(AppUrlHelper.getCurrentServer().baseUrl() + "/api/microdrama/forYou",
        mapOf("limit" to "20", "offset" to offset.toString(), "hash" to hash.orEmpty()), trackerKey, ForYouResponse::class.java)
