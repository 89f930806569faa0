/*
 * Builds the add-bookmark GET request from the base URL, common parameters and the product ids,
 * sends it through the tracker's HTTP client and maps the response to a ResultState. The body is
 * read as text before the status is checked. Non-2xx responses are logged, reported to the monitor
 * for the id and returned as TokenInvalid or NetworkError. 2xx responses are checked for an area
 * change and then parsed into UserBookMarkSimpleInfo.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.dratatix.tv.lib.domain.micro_drama.UserBookMarkSimpleInfo
import org.greenrobot.eventbus.EventBus

suspend fun addBookMark(
    repository: EventTracker, id: String, bookMarkList: String
): ResultState<UserBookMarkSimpleInfo> {
    val url = ApiClient.getInstance().addBookMarkUrl()
    val urlConfig = RequestBuilder(0)
    urlConfig.takeFromString(url)
    addCommonParameters(urlConfig.parameters)
    urlConfig.parameters.set("productIds", bookMarkList)

    // The two content preference values are added only when the vuclip flag is set, with the
    // stored defaults used if nothing was saved.
    if (AppSettings.vuclip) {
        val contentPreferenceName =
            PreferenceStore.getString("content_preference_name", "")
        urlConfig.parameters.set("contentPreference", contentPreferenceName)
        val contentPreferenceId =
            PreferenceStore.getString("content_preference_id", "0")
        urlConfig.parameters.set("cPreferenceId", contentPreferenceId)
    }

    val urlBuilder = urlConfig.build()

    val requestBuilder = ClientRequestBuilder()
    requestBuilder.url.takeFromUrl(urlBuilder)
    requestBuilder.method = RequestMethod.GET
    val getResponse = RequestStatement(requestBuilder, repository.httpClient).execute()
    val jsonStr: String = getResponse.call.receiveBody(typeInfo<String>()) as String


    val responseCode = getResponse.status.value
    val url2 = getResponse.call.request.url.urlString



    val monitorCenter = ReportKeys.monitorFor(id)
    monitorCenter?.onResponse(getResponse)

    // Any status outside 200 to 299, such as 401 or 500, takes the error path.
    if (responseCode !in 200..299) {
        FirebaseCrashlytics.getInstance().log(
            "Http request error,url:$url2, responseCode:$responseCode"
        )

        var errorBody: ErrorBody? = null
        try {
            val gson = Gson()
            // A body that fails to parse leaves errorBody null, so the returned NetworkError may
            // carry no body.
            errorBody = gson.fromJson(jsonStr, ErrorBody::class.java)
        } catch (ex: Exception) {
            // the error body is optional
        }

        monitorCenter?.reportError(
            "2", "HTTP Error"
        )

        // An invalid token also marks the app logged out and posts LoginRequiredEvent before
        // returning, so subscribers react while the caller only sees TokenInvalid.
        if (!HttpStatusChecker.isTokenValid(responseCode, jsonStr)) {
            BaseApplication.setLoggedIn(false)
            EventBus.getDefault().post(LoginRequiredEvent())

            return ResultState.TokenInvalid
        }
        return ResultState.NetworkError(responseCode, errorBody, Exception("Something went wrong!"))
    }


    // An empty body skips the area-change check and goes straight to parsing.
    if (jsonStr.isNotEmpty()) {
        if (CountryFormatter.isAreaChanged(
                responseJsonString = jsonStr, responseUrl = url2
            )
        ) {
            return ResultState.ChangedArea
        }
    }
    try {
        val gson = Gson()
        val body = getResponse.call.receiveBody(typeInfo<String>()) as String
        val userBookMarkSimpleInfoResponse =
            gson.fromJson(body, UserBookMarkSimpleInfo::class.java)
        return ResultState.Success(userBookMarkSimpleInfoResponse)

    } catch (ex: Exception) {
        // Any exception while reading or parsing the body, such as malformed JSON, is reported
        // with code 4 and returned as NetworkError.
        monitorCenter?.reportError(
            "4", "JSON parsing Error"
        )
        return ResultState.NetworkError(throwable = ex)
    }
}
