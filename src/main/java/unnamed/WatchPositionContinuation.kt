/*
 * Fetches watch-position data for productIds with a GET request and turns the outcome into a
 * ResultState. The body is read as text first, and the response is reported to the error collector
 * for acc. A non-2xx status, an area-change answer, or a JSON parse failure each ends the call
 * with its own state. Only a body that parses yields Success.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.dratatix.tv.lib.domain.DemandPositionInfo
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import org.greenrobot.eventbus.EventBus

class WatchPositionContinuation(
    private val httpClient: HolderState,
    private val acc: String,
    private val productIds: String
) {

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun invoke(): ResultState<DemandPositionInfo> {
        val baseUrl =
            "${AppUrlHelper.getCurrentServer().baseUrl()}/api/log/user/watchTimeline"
        val urlBuilder = UrlBuilder(0)
        urlBuilder.takeFrom(baseUrl)
        addCommonQueryParams(urlBuilder.parameters)
        // The query carries the common parameters plus productIds. The URL is built before the
        // request builder copies it in.
        urlBuilder.parameters.set("productIds", productIds)
        val requestUrl = urlBuilder.build()
        val requestBuilder = RequestBuilder()
        requestBuilder.url.takeFromUrl(requestUrl)
        requestBuilder.method = RequestMethod.GET
        val response: HttpResponse = RequestStatement(requestBuilder, httpClient.engine).execute()

        val stringType = typeOf<String>()
        val result = response.call.receiveBody(
            BodyType(String::class, stringType.javaType, stringType)
        ) as String
        val statusCode = response.status.value
        val url = response.call.request.url.toString()
        val errorCollector = ErrorReportManager.getInstance(acc)

        // report the response to the error collector
        response.let {
            errorCollector?.reportResponse(it)
        }

        // handle http error
        if (statusCode < 200 || statusCode >= 300) {
            // Any status outside 200 to 299 is an error. For example, 204 continues, while 302 or
            // 500 comes here and is logged with the URL and code.
            val errorMsg = "Http request error,url:$url, responseCode:$statusCode"
            FirebaseCrashlytics.getInstance().log(errorMsg)

            // The error body is parsed on a best-effort basis, and any parse failure leaves it
            // null in the returned state.
            val errorResponseBody = try {
                Gson().fromJson(result, ErrorBody::class.java)
            } catch (e: Exception) {
                null
            }

            errorCollector?.reportError(
                "2",
                "HTTP Error"
            )

            // When HttpStatusChecker rejects the status and body, openHomeActivity(false) is
            // called and LoginRequiredEvent is posted. The call then reports TokenInvalid instead
            // of a network error.
            if (!HttpStatusChecker.shouldHandle(statusCode, result)) {
                BaseApplication.openHomeActivity(false)
                EventBus.getDefault().post(LoginRequiredEvent())
                return ResultState.TokenInvalid
            }
            return ResultState.NetworkError(
                statusCode,
                errorResponseBody,
                Exception(
                    "Something went wrong!"
                )
            )
        }

        // handle http success
        val needCheckAreaInfo = true

        // check if need to change area
        if (needCheckAreaInfo && result.isNotEmpty() && AreaUtils.handleAreaResponse(
                result,
                url
            )
        ) {
            // A non-empty body that AreaUtils handles ends the call before any JSON parsing.
            return ResultState.ChangedArea
        }

        // parse json
        return try {
            val gson = Gson()
            val bodyType = typeOf<String>()
            // The body is received again as a String and mapped with Gson to DemandPositionInfo. A
            // failure in either step lands in the catch below.
            val body = response.call.receiveBody(
                BodyType(String::class, bodyType.javaType, bodyType)
            ) as String
            val resultData = gson.fromJson(body, DemandPositionInfo::class.java)
            ResultState.Success(resultData)
        } catch (e: Exception) {
            // Parse failures are reported with code 4, apart from code 2 used for HTTP errors.
            // They come back as NetworkError carrying the exception.
            errorCollector?.reportError(
                "4",
                "JSON parsing Error"
            )
            ResultState.NetworkError(throwable = e)
        }
    }
}
