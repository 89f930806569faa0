/*
 * Fetches micro-drama video path info for a ccsid list. It builds a GET request on the current API
 * host with the common query parameters and sends it with the given client. The response is turned
 * into a ResultState. A non-2xx status becomes a NetworkError, or TokenInvalid after sending the
 * user home and posting a login event. An area-change response short-circuits. Otherwise the body
 * is parsed with Gson, and BasePageInfo data is accepted only when its status code equals
 * expectedCode.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.dratatix.tv.lib.domain.BasePageInfo
import com.dratatix.tv.lib.domain.micro_drama.MDVideoPathInfo

import java.lang.reflect.Type

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import org.greenrobot.eventbus.EventBus

class NetworkMdVideoPathFetch(
    private val client: NetworkHttpClient,
    private val url: String,
    private val ccsidStr: String
) {
    /**
     * Status code inside the parsed body that counts as success.
     */
    private val expectedCode = 0

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun run(): ResultState<MDVideoPathInfo> {
        val host = AppUrlHelper.getCurrentServer().getApiHost()
        val api = "$host/api/playback/microdrama/distribute"

        val urlBuilder = RequestUrlBuilder(0)
        RequestUrlParser.takeFrom(urlBuilder, api)
        NetworkRequestHelper.addCommonQueryParams(urlBuilder.parameters)
        urlBuilder.parameters.set("ccsidList", ccsidStr)
        val requestUrl = urlBuilder.build()

        val spec = RequestSpec()
        RequestUrls.takeFrom(spec.url, requestUrl)
        spec.method = RequestMethod.GET

        val request = HttpCall(spec, client).execute()

        val stringType = typeOf<String>()
        val stringJavaType: Type = stringType.javaType
        val responseText = request.call.receiveBody(
            ResponseTypeInfo(String::class, stringJavaType, stringType)
        ) as String

        val responseCode = request.status.code
        val responseUrl = request.call.request.url.urlString

        // The collector for url may be absent, so every report through it is skipped when null.
        val collector = NetworkEventCollector.get(url)

        collector?.recordResponse(request)

        if (responseCode !in 200..299) {
            val error = "Http request error,url:$responseUrl, responseCode:$responseCode"
            FirebaseCrashlytics.getInstance().log(error)

            // Best effort: malformed or non-JSON error text gives a null errorBody instead of an
            // exception.
            val errorBody: ErrorBody? = try {
                Gson().fromJson(responseText, ErrorBody::class.java)
            } catch (e: Exception) {
                null
            }
            collector?.reportError("2", "HTTP Error")

            // When the token check passes, the failure is an ordinary NetworkError; otherwise the
            // session is treated as expired.
            return if (HttpStatusChecker.isTokenValid(responseCode, responseText)) {
                ResultState.NetworkError(
                    code = responseCode,
                    errorBody = errorBody,
                    throwable = Exception("Something went wrong!")
                )
            } else {
                BaseApplication.openHomeActivity(false)
                EventBus.getDefault().post(LoginRequiredEvent())
                ResultState.TokenInvalid
            }
        }

        // Empty bodies skip the area check and go straight to parsing.
        if (responseText.isNotEmpty() && AreaUtils.handleAreaResponse(responseText, responseUrl)) {
            return ResultState.ChangedArea
        }

        // The body is read again for parsing; any failure counts as a parsing error
        val result: ResultState<MDVideoPathInfo> = try {
            val gson = Gson()
            val bodyText = request.call.receiveBody(
                ResponseTypeInfo(String::class, stringJavaType, stringType)
            ) as String
            ResultState.Success(
                gson.fromJson(
                    bodyText,
                    MDVideoPathInfo::class.java
                )
            )
        } catch (e: Exception) {
            collector?.reportError("4", "JSON parsing Error")
            ResultState.NetworkError(throwable = e)
        }

        when (result) {
            is ResultState.Success<*> -> {
                val data = result.data
                // Only BasePageInfo data carries a status; e.g. status code 0 returns the success,
                // while code 3 or a missing status reports an HTTP error and returns an empty
                // NetworkError.
                if (data is BasePageInfo) {
                    val code = data.status?.code
                    if (code != null && code == expectedCode) {
                        return result
                    }
                    NetworkEventCollector.get(url)?.reportError("2", "HTTP Error")
                    return ResultState.NetworkError()
                }
                // Data of any other type is returned without a status check.
                return result
            }

            else -> {
                return result
            }
        }
    }
}
