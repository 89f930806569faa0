/*
 * Fetches the user's simple bookmark info over HTTP and turns the outcome into a ResultState. It
 * builds the URL from the current server's base URL plus common query parameters, sends it through
 * the holder's httpClient, and records the response on the tracker cached under traceId. A non-2xx
 * status ends in TokenInvalid or NetworkError. A 2xx body flagged by CountryFormatter ends in
 * ChangedArea. Any other body is parsed by Gson into Success, or into NetworkError if parsing
 * fails.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.dratatix.tv.lib.domain.micro_drama.UserBookMarkSimpleInfo
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom
import org.greenrobot.eventbus.EventBus

suspend fun HolderState.bookMarkSimpleRequestSuspend(traceId: String) : ResultState<UserBookMarkSimpleInfo> {
    val url = "${AppUrlHelper.getCurrentServer().getBaseUrl()}${"/api/user/bookmarkSimple"}"
    val urlBuilder = URLBuilder()
    urlBuilder.takeFrom(url)
    NetworkRequestHelper.addCommonQueryParams(urlBuilder.parameters)
    val requestTarget = urlBuilder.build()
    val response: HttpResponse =
        httpClient.request {
            this.url.takeFrom(requestTarget)
            method = bo4.b
        }

    val responseString = response.body<String>()
    val responseCode = response.status.value
    val requestUrl = response.call.request.url.toString()

    val tracker = StringKeyedCache.lookup(traceId)
    tracker?.recordResponse(response)

    // The range 200..<300 is half-open, so 299 counts as success and 300 goes down the error path.
    if (!(responseCode in 200..<300)) {
        FirebaseCrashlytics.getInstance()
            .log(ErrorThrower.concatWithIndex(responseCode, "Http request error,url:", requestUrl, ", responseCode:"))
        // Stays null when the body is not valid ErrorBody JSON, because the parse exception is
        // swallowed.
        var errorResponse: ErrorBody? = null;
        try {
            errorResponse = Gson().fromJson(responseString, ErrorBody::class.java);
        } catch (ignored: Exception) {

        }
        tracker?.reportError("2", "HTTP Error")
        // Session validity is checked before the generic error, so an invalid session returns
        // TokenInvalid after opening home and posting LoginRequiredEvent.
        if (!HttpStatusChecker.isSessionValid(responseCode, responseString)) {
            BaseApplication.openHomeActivity(
                false
            )
            EventBus.getDefault().post(LoginRequiredEvent())
            return ResultState.TokenInvalid
        }
        return ResultState.NetworkError(
            responseCode,
            errorResponse,
            Exception("Something went wrong!")
        )
    }

    // The emptiness check keeps an empty body from reaching isAreaChanged.
    if (responseString.isNotEmpty() && CountryFormatter.isAreaChanged(responseString, requestUrl)) {
        return ResultState.ChangedArea
    }

    return try {
        val info = Gson().fromJson(
            response.body<String>(),
            UserBookMarkSimpleInfo::class.java
        )
        ResultState.Success(info)
    } catch (e: Exception) {
        tracker?.reportError("4", "JSON parsing Error")

        ResultState.NetworkError(errorBody = e)
    }
}
