/*
 * Fetches 20 for-you items from the current server at the given offset and hash as a GET and maps
 * the outcome to an ApiResult. The body is read as a string, and then the status, area-change and
 * JSON checks run in that order, each able to return early.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.dratatix.tv.lib.domain.micro_drama.ForYouResponse
import org.greenrobot.eventbus.EventBus
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class MicroDramaForYouCoroutine(
    private val repository: NetworkApiRepository,
    private val url: String,
    private val offset: Int,
    private val hash: String
) {
    @OptIn(ExperimentalStdlibApi::class)
    suspend operator fun invoke(): ApiResult {
        val server = AppUrlHelper.getCurrentServer()
        val urlStr = server.baseUrl() + "/api/microdrama/forYou"
        val urlBuilder = UrlBuilder(0)
        RequestUrlUtils.applyUrl(urlBuilder, urlStr)
        CommonQueryParams.addCommonQueryParams(urlBuilder.parameters)
        urlBuilder.parameters.set("limit", 20.toString())
        urlBuilder.parameters.set("offset", offset.toString())
        urlBuilder.parameters.set("hash", hash.toString())
        val request = urlBuilder.build()
        val client = repository.httpClient
        val req = RequestConfig()
        RequestBodyUtils.applyParsedUrl(req.url, request)
        req.setMethod(RequestMethod.GET)
        val builder = HttpCall(req, client)
        // The area check is always enabled for this request
        val checkAreaChange = true
        val call = builder.execute()
        val stringType = typeOf<String>()
        val requestBody = call.responseReceiver().receive(
            ResponseTypeInfo(String::class, stringType.javaType, stringType)
        ) as String
        val code = call.status().code
        val requestUrl = call.responseReceiver().request().url.url
        // The listener is looked up by the url property rather than the built URL, and may be
        // absent, so each notification is null-safe.
        val cacheListener = StringKeyedCache.lookup(url)
        cacheListener?.onResponse(call)
        // Any status outside 200..299 fails: a 404, for example, is logged to Crashlytics, and the
        // body becomes an ErrorBody or null if it does not parse.
        if (code < 200 || code >= 300) {
            val errorData = "Http request error,url:$requestUrl, responseCode:$code"
            FirebaseCrashlytics.getInstance().log(errorData)
            val error = try {
                Gson().fromJson(requestBody, ErrorBody::class.java)
            } catch (e: Exception) {
                null
            }
            cacheListener?.onError("2", "HTTP Error")
            // When the checker returns false, the user is marked logged out, a LoginRequiredEvent
            // is posted and TokenInvalid is returned.
            return if (HttpStatusChecker.check(code, requestBody)) {
                ApiResult.NetworkError(code, error, Exception("Something went wrong!"))
            } else {
                BaseApplication.setLoggedIn(false)
                EventBus.getDefault().post(LoginRequiredEvent())
                ApiResult.TokenInvalid
            }
        }
        // A non-empty successful body is checked for an area change before parsing, and
        // ChangedArea wins over Success.
        if (checkAreaChange && requestBody.length > 0 && AreaUtils.handleAreaResponse(
                requestBody,
                requestUrl
            )
        ) {
            return ApiResult.ChangedArea
        }
        return try {
            val gson = Gson()
            val body = call.responseReceiver().receive(
                ResponseTypeInfo(String::class, stringType.javaType, stringType)
            ) as String
            val gsonData = gson.fromJson(body, ForYouResponse::class.java)
            ApiResult.Success(gsonData)
        } catch (e: Exception) {
            cacheListener?.onError("4", "JSON parsing Error")
            ApiResult.NetworkError(e, 3)
        }
    }
}
