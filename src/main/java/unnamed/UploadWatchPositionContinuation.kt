/*
 * Posts the watch position as form parameters to the watchTimeline endpoint and turns the response
 * into a ResultState. Non-2xx statuses are logged to Crashlytics and reported to any trace
 * registered for tag. They then end as NetworkError, or as TokenInvalid after a logout event. A
 * success body that signals an area change gives ChangedArea; otherwise the body is parsed by
 * Gson.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import org.greenrobot.eventbus.EventBus

@OptIn(ExperimentalStdlibApi::class)
suspend fun UploadWatchPositionContinuation(
    repository: NetworkApiRepository,
    tag: String,
    playTime: String,
    productId: String,
    contentTitle: String?,
    contentId: String?
): ResultState<Any> {
    val url = ApiClient.getInstance().apiHost() + "/api/log/user/watchTimeline"
    val urlBuilder = HttpRequestBuilder(0)
    UrlStrings.takeFrom(urlBuilder, url)
    UrlComponents.normalize(urlBuilder.components)
    val requestUrl = urlBuilder.build()
    val client = repository.client
    val requestConfig = RequestConfig()
    UrlCopies.takeFrom(requestConfig.url, requestUrl)
    val formParameters = FormParametersBuilder()
    formParameters.append("playTime", playTime)
    formParameters.append("productId", productId)
    // contentTitle and contentId are sent only when non-null and non-empty; playTime and productId
    // are always sent.
    if (!contentTitle.isNullOrEmpty()) {
        formParameters.append("contentTitle", contentTitle)
    }
    if (!contentId.isNullOrEmpty()) {
        formParameters.append("contentId", contentId)
    }
    val parameters = FormParameters(formParameters.values)
    requestConfig.body = HttpRequestBody(parameters)
    requestConfig.setBodyType(null)
    requestConfig.applyTimeout(TimeoutConfig.DEFAULT)
    val statement = HttpCall(requestConfig, client)
    val response = statement.execute()

    val bodyType = typeOf<String>()
    val body = response.call().receiveBody(BodyTypeInfo(String::class, bodyType.javaType, bodyType)) as String

    val statusCode = response.status().value
    val requestUrlString = response.call().request().url.urlString
    val trace = RequestTraces.find(tag)
    trace?.attachResponse(response)
    if (statusCode !in 200..299) {
        FirebaseCrashlytics.getInstance().log("Http request error,url:$requestUrlString, responseCode:$statusCode")
        var errorBody: ErrorBody? = null
        // A body that isn't valid ErrorBody JSON leaves errorBody null instead of failing the
        // call.
        try {
            errorBody = Gson().fromJson(body, ErrorBody::class.java)
        } catch (e: Exception) {
        }
        trace?.reportError("2", "HTTP Error")
        // When isTokenValid returns true, the failure is a plain network error; otherwise the
        // login state is cleared and a LoginRequiredEvent is posted on the default EventBus.
        return if (HttpStatusChecker.isTokenValid(statusCode, body)) {
            ResultState.NetworkError(
                code = statusCode,
                errorBody = errorBody,
                throwable = Exception("Something went wrong!")
            )
        } else {
            ApiContext.updateLoginState(false)
            EventBus.getDefault().post(LoginRequiredEvent())
            ResultState.TokenInvalid
        }
    }
    // An empty body skips the area check.
    if (body.isNotEmpty() && NetworkUtils2.isAreaChanged(body, requestUrlString)) {
        return ResultState.ChangedArea
    }
    return try {
        val gson = Gson()
        val jsonType = typeOf<String>()
        val json = response.call().receiveBody(BodyTypeInfo(String::class, jsonType.javaType, jsonType)) as String
        // Gson parses into Any, so callers get its generic structure; a parse failure reports code
        // 4 to the trace and returns NetworkError with the exception.
        ResultState.Success(gson.fromJson(json, Any::class.java))
    } catch (e: Exception) {
        trace?.reportError("4", "JSON parsing Error")
        ResultState.NetworkError(throwable = e)
    }
}
