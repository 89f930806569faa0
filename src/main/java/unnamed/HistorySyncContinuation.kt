/*
 * Posts a user's history list as JSON to the current server's history sync endpoint and maps the
 * HTTP outcome to a ResultState. Gson turns the list into a single history_json field, and the
 * response text drives every branch: non-2xx codes become TokenInvalid or NetworkError, a 2xx body
 * claimed by the area check becomes ChangedArea, and any other body is parsed into Success. A
 * per-token logger, when cached, sees the raw response and the error codes.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import org.greenrobot.eventbus.EventBus

internal suspend fun historySync(
    repository: NetworkApiRepository,
    token: String,
    historyItems: ArrayList<*>
): ResultState<Any> {

    val baseUrl = AppUrlHelper.getCurrentServer().baseUrl()
    val url = "$baseUrl/api/user/history/sync"

    val urlBuilder = URLBuilder().apply {
        takeFrom(url)
        // Common query parameters are added after the base URL, so each sync request carries them.
        NetworkRequestHelper.addCommonQueryParams(this.parameters)
    }.build()

    val client = repository.httpClient
    val requestConfig = HttpRequestBuilder()
    requestConfig.url.takeFrom(urlBuilder)
    val gson: Gson = Gson()
    val body: String = gson.toJson(historyItems)
    val historyBody: Map<String, String>? = mapOf("history_json" to body)
    // A null body goes as empty content; outgoing content carries no body type; anything else is
    // typed as Map<String, String>
    requestConfig.setBody(historyBody)
    requestConfig.method = HttpMethod.Post
    val response = client.request(requestConfig)
    val json = response.call.body(stringTypeInfo()) as String
    val responseCode = response.status.value
    val responseUrl = response.call.request.url.toString()

    // The logger is optional; with no cache entry for the token, all reporting below is skipped.
    val logger = StringKeyedCache.lookup(token)?.also { logger ->
        logger.onResponse(response)
    }

    // Any code outside 200..299 fails; e.g. 204 succeeds, while 401 or 500 takes this branch.
    return if (responseCode !in 200..299) {
        val failureReason = "Http request error,url:$responseUrl, responseCode:$responseCode"
        FirebaseCrashlytics.getInstance().log(failureReason)

        // An error body that cannot be parsed yields null rather than ending the error path.
        val errorResponse = try {
            Gson().fromJson(json, ErrorBody::class.java)
        } catch (e: Exception) {
            null
        }
        logger.let {
            it?.reportError("2", "HTTP Error")
        }
        // A rejected token also marks the app as logged out and posts an event so listeners can
        // ask for login.
        if (!HttpStatusChecker.isTokenValid(responseCode, json)) {
            BaseApplication.setLoginState(false)
            EventBus.getDefault().post(LoginRequiredEvent())
            ResultState.TokenInvalid
        } else {
            ResultState.NetworkError(responseCode, errorResponse, Exception("Something went wrong!"))
        }
    } else {
        if (json.isNotEmpty()) {
            if (AreaUtils.handleAreaResponse(json, responseUrl)) {
                return ResultState.ChangedArea
            }
        }
        try {
            val gson = Gson()
            val fromLast = response.call.body(stringTypeInfo()) as String
            return ResultState.Success(gson.fromJson(fromLast, Any::class.java))
        } catch (e: Exception) {
            logger.let {
                it?.reportError("4", "JSON parsing Error")
            }
            return ResultState.NetworkError(throwable = e)
        }


    }
}

@OptIn(ExperimentalStdlibApi::class)
private fun stringTypeInfo(): TypeInfo {
    val kotlinType = typeOf<String>()
    return TypeInfo(String::class, kotlinType.javaType, kotlinType)
}
