/*
 * Requests the micro drama continue-watch info from the current server, with the common query
 * parameters, and maps the response to a ResultState. The reporter stored under trackerKey, if
 * any, receives each response and each reported error. A failing status yields TokenInvalid or
 * NetworkError. A successful body may instead signal ChangedArea, and otherwise it is parsed into
 * Success.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.dratatix.tv.lib.domain.micro_drama.MDContinueWatchInfo
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.request
import io.ktor.http.URLBuilder
import io.ktor.http.isSuccess
import io.ktor.http.takeFrom
import org.greenrobot.eventbus.EventBus

suspend fun NetworkApiRepository.fetchContinueWatch(
    trackerKey: String
): ResultState<MDContinueWatchInfo> {
    val currentUrl =
        AppUrlHelper.getCurrentServer().getBaseUrl() + "/api/microdrama/continueWatch"
    val url = URLBuilder().apply {
        takeFrom(currentUrl)
        NetworkRequestHelper.addCommonQueryParams(parameters)
    }.build()
    val response = httpClient.get(url)
    val json = response.body<String>()
    val finalUrl = response.request.url.toString()

    val reporter = StringKeyedCache.lookup(trackerKey)
    reporter?.onResponse(response)

    if (!response.status.isSuccess()) {
        FirebaseCrashlytics.getInstance()
            .log("Http request error,url:$finalUrl, responseCode:${response.status.value}")
        // An error body that does not parse as ErrorBody leaves errorInfo null instead of failing
        // the call.
        val errorInfo = try {
            Gson().fromJson(json, ErrorBody::class.java)
        } catch (_: Exception) {
            null
        }
        reporter?.reportError("2", "HTTP Error")
        // An invalid token clears the logged-in flag and posts LoginRequiredEvent, then returns
        // TokenInvalid instead of NetworkError.
        if (!HttpStatusChecker.isTokenValid(response.status.value, json)) {
            BaseApplication.setLoggedIn(false)
            EventBus.getDefault().post(LoginRequiredEvent())
            return ResultState.TokenInvalid
        }
        return ResultState.NetworkError(
            code = response.status.value,
            errorBody = errorInfo,
            throwable = Exception("Something went wrong!")
        )
    }

    // An empty body skips the area check. Gson then parses it to null, which throws and is
    // returned as a NetworkError.
    if (json.isNotEmpty() && AreaUtils.handleAreaResponse(json, finalUrl)) {
        return ResultState.ChangedArea
    }

    return try {
        val gson = Gson()
        // The body is read a second time for parsing
        val data = gson.fromJson(response.body<String>(), MDContinueWatchInfo::class.java)
            ?: throw IllegalStateException("Empty response body")
        ResultState.Success(data)
    } catch (e: Exception) {
        reporter?.reportError("4", "JSON parsing Error")
        ResultState.NetworkError(throwable = e)
    }
}
