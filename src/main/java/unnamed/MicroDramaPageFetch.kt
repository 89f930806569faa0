package unnamed

import com.google.gson.Gson
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.URLBuilder
import io.ktor.http.isSuccess
import io.ktor.http.takeFrom

/**
 * Gets one short-drama page of the backend ([path] under the current server) and parses it as
 * [type]; an HTTP failure is reported as "2" and a parse failure as "4" on the tracker of
 * [trackerKey].
 */
suspend fun <T> NetworkApiRepository.fetchMicroDramaPage(path: String, trackerKey: String, type: Class<T>): ResultState<T> {
    val url = URLBuilder().apply {
        takeFrom(AppUrlHelper.getCurrentServer().getBaseUrl() + path)
        NetworkRequestHelper.addCommonQueryParams(parameters)
    }.build()
    val response = httpClient.get(url)
    val reporter = StringKeyedCache.lookup(trackerKey)
    reporter?.onResponse(response)
    if (!response.status.isSuccess()) {
        reporter?.reportError("2", "HTTP Error")
        return ResultState.NetworkError(code = response.status.value, throwable = Exception("Something went wrong!"))
    }
    return try {
        ResultState.Success(Gson().fromJson(response.body<String>(), type))
    } catch (e: Exception) {
        reporter?.reportError("4", "JSON parsing Error")
        ResultState.NetworkError(throwable = e)
    }
}
