/*
 * Sends a DELETE request to the app base URL with the common parameters and the product IDs, then
 * turns the response into a ResultState. A 2xx body is first offered to the area handler and
 * otherwise parsed as UserBookMarkSimpleInfo. Other codes are logged to Crashlytics and end either
 * as a network error or as a logout that posts LoginRequiredEvent. The logger looked up by url
 * receives the response and any error.
 */
package unnamed


import kotlin.jvm.internal.Reflection
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.dratatix.tv.lib.domain.micro_drama.UserBookMarkSimpleInfo
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.Type

/**
 * Deletes the bookmarks of [productIds] and maps the HTTP response to a [ResultState].
 * [url] selects the response logger.
 */
suspend fun DeleteBookMarkCoroutine(
    repository: Holder,
    url: String,
    productIds: String
): Any {
    val baseUrl = AppUrlHelper.getInstance().getBaseUrl()
    val builder = HttpRequestBuilder(0)
    UrlStringUtils.takeFrom(builder, baseUrl)
    NetworkRequestHelper.addCommonParams(builder.parameters)
    builder.parameters.set("productIds", productIds)
    // When AppSettings.vuclip is set, the stored content preference name and id are sent as well,
    // defaulting to an empty name and "0".
    if (AppSettings.vuclip) {
        builder.parameters.set("contentPreference", PreferenceStore.getString("content_preference_name", ""))
        builder.parameters.set("cPreferenceId", PreferenceStore.getString("content_preference_id", "0"))
    }
    val requestUrl = builder.build()
    val client = repository.client
    val request = RequestSpec()
    UrlCopyUtils.takeFrom(request.url, requestUrl)
    request.setMethod(HttpMethods.DELETE)
    val httpResponse = HttpCall(request, client).execute()

    val stringType = Reflection.typeOf(String::class.java)
    val javaType: Type = TypeConversions.toJavaType(stringType)
    val stringClass = Reflection.getOrCreateKotlinClass(String::class.java)
    val bodyString = httpResponse.call().bodyAs(TypeUtils2(stringClass, javaType, stringType)) as String
    val responseCode = httpResponse.status().value
    val calledUrl = httpResponse.call().request().url.urlString

    // If no logger is cached under url, every later logging step is skipped.
    val villaLogHandler = StringKeyedCache.get(url)
    villaLogHandler?.logResponse(httpResponse)

    // Only codes 200 through 299 take this branch. For example, 204 enters here and 401 goes to
    // the error branch.
    if (200 <= responseCode && responseCode < 300) {
        // An empty body skips the area check. When handleAreaResponse returns true, the bookmark
        // body is never parsed.
        if (bodyString.length > 0 && AreaUtils.handleAreaResponse(bodyString, calledUrl)) {
            return ResultState.ChangedArea
        }
        // Any exception from reading or parsing the body, not only a JSON error, becomes
        // NetworkError with 3, after error "4" is logged.
        try {
            val gson = Gson()
            // The body is read a second time for parsing
            val bodyType = Reflection.typeOf(String::class.java)
            val bodyJavaType: Type = TypeConversions.toJavaType(bodyType)
            val bodyClass = Reflection.getOrCreateKotlinClass(String::class.java)
            val entity = httpResponse.call().bodyAs(TypeUtils2(bodyClass, bodyJavaType, bodyType)) as String
            val loader = gson.fromJson(entity, UserBookMarkSimpleInfo::class.java)
            return ResultState.Success(loader)
        } catch (jsonEx: Exception) {
            if (villaLogHandler != null) {
                villaLogHandler.logError("4", "JSON parsing Error")
            }
            return ResultState.NetworkError(jsonEx, 3)
        }
    } else {
        val logged = ErrorThrower.concatWithIndex(responseCode, "Http request error,url:", calledUrl, ", responseCode:")
        FirebaseCrashlytics.getInstance().log(logged)
        // bodyModel stays null when the error body is not valid JSON for ErrorBody.
        var bodyModel: ErrorBody? = null
        try {
            bodyModel = Gson().fromJson(bodyString, ErrorBody::class.java)
        } catch (ignore: Exception) {
            // the error body is optional
        }
        
        if (villaLogHandler != null) {
            villaLogHandler.logError("2", "HTTP Error")
        }
        
        // When isSessionValid returns false, the user is marked logged out and a login event is
        // posted before TokenInvalid is returned.
        if (HttpStatusChecker.isSessionValid(responseCode, bodyString)) {
            return ResultState.NetworkError(responseCode, bodyModel, Exception("Something went wrong!"))
        } else {
            BaseApplication.setLoggedIn(false)
            EventBus.getDefault().post(LoginRequiredEvent())
            return ResultState.TokenInvalid
        }
    }
}
