/*
 * Fetches the home page from the current server and turns the response into a ResultState. The
 * response goes through these checks in order: a non-2xx status gives a token-invalid or
 * network-error result, then a changed area is checked, then the JSON is parsed, then the page's
 * status code is checked. The url argument is used only as the StringKeyedCache key for the
 * metadata recorder, never as the request address.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.dratatix.tv.lib.domain.BasePageInfo
import com.dratatix.tv.lib.domain.micro_drama.HomePageInfo
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom
import org.greenrobot.eventbus.EventBus

suspend fun NetworkApiRepository.getHomeIndex(url: String): ResultState<HomePageInfo> {
    // The endpoint path and route query are appended to the server base, and URLBuilder parses
    // them before the common query parameters are added.
    val currentServer = AppUrlHelper.getInstance().getCurrentServer() + "/api/mobile?r=/home/index"
    val requestUrl = URLBuilder().apply {
        takeFrom(currentServer)
        addCommonQueryParams(parameters)
        parameters["content_type"] = 1.toString()
    }.build()

    val response = client.get(requestUrl)
    val apiInstanceKey = url
    val responseString = response.body<String>()
    val httpCode = response.status.value
    val responseUrl = response.call.request.url.toString()

    // The recorder may be absent, so every use of it below is null-safe.
    val metaBuilder = StringKeyedCache.lookup(apiInstanceKey)
    metaBuilder?.recordResponse(response)

    if (httpCode !in 200..299) {
        val displayErrMsg =
            "Http request error,url:${responseUrl}, responseCode:${httpCode}"
        FirebaseCrashlytics.getInstance().log(displayErrMsg)

        // A body that is not valid JSON gives a null error model instead of throwing.
        val httpErrMsg: ErrorBody? = try {
            val errorModel = Gson().fromJson(
                responseString,
                ErrorBody::class.java
            )
            errorModel
        } catch (e: Exception) {
            null
        }
        metaBuilder?.reportError("2", "HTTP Error")

        // When the token is invalid, the user is logged out and a login-required event is posted
        // before returning, so no NetworkError is produced.
        if (!HttpStatusChecker.isTokenValid(httpCode, responseString)) {
            BaseApplication.setLoggedIn(false)
            EventBus.getDefault().post(LoginRequiredEvent())
            return ResultState.TokenInvalid
        }
        return ResultState.NetworkError(
            code = httpCode,
            errorBody = httpErrMsg,
            throwable = Exception("Something went wrong!")
        )
    }

    // A non-empty body that reports a changed area is not parsed.
    if (responseString.isNotEmpty() && AreaChangeDetector.isAreaChanged(responseString, responseUrl)) {
        return ResultState.ChangedArea
    }

    return try {
        val gson = Gson()
        val home = gson.fromJson(
            response.body<String>(),
            HomePageInfo::class.java
        )
        ResultState.Success(home)
    } catch (e: Exception) {
        metaBuilder?.reportError("4", "JSON parsing Error")
        return ResultState.NetworkError(throwable = e)
    }.let { basePageInfo ->
        val payload: Any? =
            when (basePageInfo) {
                is ResultState.Success -> basePageInfo.data
                else -> {
                    return basePageInfo
                }
            }

        when (payload) {
            is BasePageInfo -> {
                // A parsed page whose status, or its code, is null or not 0 is reported as an HTTP
                // error.
                if (payload.status?.code == 0) {
                    basePageInfo
                } else {
                    StringKeyedCache.lookup(url)?.reportError("2", "HTTP Error")
                    return ResultState.NetworkError()
                }
            }

            else -> {
                // Payloads that are not BasePageInfo pass through without a status check.
                return basePageInfo
            }
        }
    }
}
