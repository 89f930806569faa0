/*
 * Fetches the full product list for one product id with an HTTP GET and turns the response into a
 * ResultState. The request URL is the current server's API host plus a fixed path, with the common
 * query parameters and product_id added, and it is sent through the repository's client. A 2xx
 * body is first passed to the area handler. It is then parsed with Gson and kept only when its
 * page status code is 0. Any other status is logged to Crashlytics, an error body is parsed if
 * possible, and the code may signal that login is needed. The trace found for mTag is told about
 * the response and about each failure, using code 4 for parse errors and 2 for HTTP errors.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.dratatix.tv.lib.domain.BasePageInfo
import com.dratatix.tv.lib.domain.micro_drama.ProductIdAllInfo
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import org.greenrobot.eventbus.EventBus

class ProductIdAllSuspend  constructor(
    private val repository: HolderState,
    private val mTag: String,
    private val productId: String
) {

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun run(): ResultState<ProductIdAllInfo> {

        val path = "/api/mobile?r=/product/listall"
        val url = AppUrlHelper.getCurrentServer().getApiHost() + path

        // The base URL is parsed into the builder first, so the parameters set below are added to
        // the parsed URL.
        val urlBuilder = ParsedUrlBuilder(0)
        UrlParsing.takeFrom(urlBuilder, url)
        CommonQueryParams.append(urlBuilder.parameters)
        urlBuilder.parameters.set("product_id", productId)
        val requestUrl = urlBuilder.build()
        val requestBuilder = RequestBuilder()
        UrlCopying.takeFrom(requestBuilder.url, requestUrl)
        requestBuilder.setMethod(RequestMethod.GET)
        val response = RequestStatement(requestBuilder, repository._client).execute()

        val stringType = typeOf<String>()
        // The body is read here as a String for the area check and the error branch; the success
        // branch reads it again inside the try below.
        val bodyStr = response.call().receiveBody(
            BodyTypeInfo(String::class, stringType.javaType, stringType)
        ) as String
        val responseCode = response.status().value
        val responseUrl = response.call().request().url.url
        val trace = RequestTraces.find(mTag)
        trace?.onResponse(response)

        // Any status from 200 to 299, for example 204, takes the success path; everything else
        // goes to the error branch.
        if (responseCode in 200..299) {

            // An empty body skips the area check. When handleAreaResponse returns true, the call
            // ends with ChangedArea before any parsing.
            if (bodyStr.isNotEmpty()) {
                if (AreaUtils.handleAreaResponse(
                        bodyStr,
                        responseUrl,
                    )) {
                    return ResultState.ChangedArea
                }
            }


            // Any exception while reading or parsing the body becomes a NetworkError that carries
            // the cause.
            val result: ResultState<ProductIdAllInfo> = try {
                val gson = Gson()
                val json = response.call().receiveBody(
                    BodyTypeInfo(String::class, stringType.javaType, stringType)
                ) as String
                val downloadInfo = gson.fromJson(json, ProductIdAllInfo::class.java)
                ResultState.Success(downloadInfo)
            } catch (e: Exception) {
                trace?.onError("4", "JSON parsing Error")
                ResultState.NetworkError(
                    throwable = e
                )
            }

            // A page whose status code is not 0 is reported as a failed request.
            if (result is ResultState.Success) {
                val data = result.data
                // Only BasePageInfo data is checked. A missing status or code counts as a failure:
                // code 0 returns the result, while code 5 or null returns a NetworkError.
                if (data is BasePageInfo) {
                    val code = data.status?.code
                    if (code != null && code == 0) {
                        return result
                    }
                    RequestTraces.find(mTag)?.onError("2", "HTTP Error")
                    return ResultState.NetworkError()
                }
            }
            // Parse failures, and data that is not a BasePageInfo, are returned unchanged.
            return result

        } else{
            val message = bodyStr
            FirebaseCrashlytics.getInstance().log("Http request error,url:$responseUrl, responseCode:$responseCode")
            var errorBody: ErrorBody? = null
            // Parsing the error body is best effort; if it fails, errorBody stays null and the
            // code carries on.
            try { errorBody = Gson().fromJson(message, ErrorBody::class.java)
            } catch (e: Exception) { }
            trace?.onError("2", "HTTP Error")
            // If the token check fails for this status and body, the code opens the home screen,
            // posts LoginRequiredEvent on the default EventBus and returns TokenInvalid instead of
            // NetworkError.
            if (!HttpStatusChecker.isTokenValid(responseCode, message)) {
                BaseApplication.openHomeActivity(false)
                EventBus.getDefault().post(LoginRequiredEvent())
                return ResultState.TokenInvalid
            }
            // Other failures keep the status code and any error body that was parsed.
            return ResultState.NetworkError(code = responseCode, errorBody = errorBody, throwable = Exception("Something went wrong!"))
        }
    }
}
