package unnamed

import com.dratatix.tv.lib.domain.DemandPositionInfo
import com.dratatix.tv.lib.domain.micro_drama.MDVideoPathInfo
import com.dratatix.tv.lib.domain.micro_drama.ProductIdAllInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.URLBuilder
import io.ktor.http.isSuccess
import io.ktor.http.takeFrom
import java.io.IOException

/** The micro-drama player's requests (MicroDramaPlayerViewModel's repository calls). */

/** Notes which video the request of [trackerKey] is for, in the crash log beside its errors. */
fun NetworkApiRepository.recordRequest(trackerKey: String, videoId: String) {
    FirebaseCrashlytics.getInstance().log("md_player request $trackerKey: video $videoId")
}

/** The playback keys (stream URLs) of the comma-joined ccs product ids [ccsIds]. */
suspend fun NetworkApiRepository.getMicroDramaProducts(trackerKey: String, ccsIds: String): ResultState<MDVideoPathInfo> =
    fetchWithQuery(AppUrlHelper.getCurrentServer().getApiHost() + "/api/playback/microdrama/distribute",
        mapOf("ccsidList" to ccsIds), trackerKey, MDVideoPathInfo::class.java)

/** The saved watch positions of the product [videoId]. */
suspend fun NetworkApiRepository.getDemandPosition(trackerKey: String, videoId: String): ResultState<DemandPositionInfo> =
    fetchWithQuery(AppUrlHelper.getCurrentServer().baseUrl() + "/api/log/user/watchTimeline",
        mapOf("productIds" to videoId), trackerKey, DemandPositionInfo::class.java)

/**
 * Gets [api] with the common query and [query], parsed as [type]; an HTTP failure is reported as
 * "2" and a parse failure as "4" on the tracker of [trackerKey]; no answer at all is a NetworkError.
 */
internal suspend fun <T> NetworkApiRepository.fetchWithQuery(api: String, query: Map<String, String>, trackerKey: String, type: Class<T>): ResultState<T> {
    val url = URLBuilder().apply {
        takeFrom(api)
        NetworkRequestHelper.addCommonQueryParams(parameters)
        query.forEach { (name, value) -> parameters.set(name, value) }
    }.build()
    // A request that gets no answer (no network, unknown host) fails like an HTTP error.
    val response = try { httpClient.get(url) } catch (e: IOException) { return ResultState.NetworkError(throwable = e) }
    val reporter = StringKeyedCache.lookup(trackerKey)
    reporter?.onResponse(response)
    if (!response.status.isSuccess()) {
        reporter?.reportError("2", "HTTP Error")
        return ResultState.NetworkError(code = response.status.value, throwable = Exception("Something went wrong!"))
    }
    return try {
        ResultState.Success(Gson().fromJson(response.body<String>(), type) ?: throw IllegalStateException("Empty response body"))
    } catch (e: Exception) {
        reporter?.reportError("4", "JSON parsing Error")
        ResultState.NetworkError(throwable = e)
    }
}

/** Every product sharing the product [productId]'s series number, one per area and language. */
suspend fun NetworkApiRepository.getProductIdAll(trackerKey: String, productId: String): ResultState<ProductIdAllInfo> =
    fetchWithQuery(AppUrlHelper.getCurrentServer().getApiHost() + "/api/mobile?r=/product/listall",
        mapOf("product_id" to productId), trackerKey, ProductIdAllInfo::class.java)
