/*
 * Performs one GET against the micro-drama product-list endpoint for a series page and maps the
 * outcome onto a ResultState. Each request asks for twenty items per page in ascending order. The
 * error reporter stored under url, if there is one, is told about every response and about parse,
 * status and HTTP failures, each with its own code.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.dratatix.tv.lib.domain.BasePageInfo
import com.dratatix.tv.lib.domain.micro_drama.ProductList
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.request
import io.ktor.http.URLBuilder
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

class MdProductListRequest(private val cur: Int, private val seriesId: String, private val repository: NetworkApiRepository, private val url: String) : suspend (CoroutineScope) -> ResultState<ProductList> {

    override suspend fun invoke(scope: CoroutineScope): ResultState<ProductList> {
        val appServer = AppUrlHelper.getCurrentServer().baseUrl()
        val requestUrl = "$appServer/api/mobile?r=/vod/product-list-micro-dramas"

        val urlBuilder = URLBuilder(requestUrl)
        // Common parameters go in first, so the set calls below replace any that share a name.
        NetworkRequestHelper.addCommonQueryParams(urlBuilder.parameters)
        urlBuilder.parameters.set("series_id", seriesId)
        urlBuilder.parameters.set("size", "20")
        urlBuilder.parameters.set("page", cur.toString())
        urlBuilder.parameters.set("sort", "asc")

        val httpClient = repository.httpClient

        val response = httpClient.get(urlBuilder.build())

        val responseBody = response.body<String>()
        val responseCode = response.status.value
        val actualUrl = response.request.url.toString()

        val requestError = StringKeyedCache.lookup(url)
        // onResponse runs for every response before the status code is checked.
        requestError?.onResponse(response)

        // Handle errors
        if (responseCode in 200..299) {
            // A non-empty success body that AreaUtils handles ends the request as ChangedArea
            // without being parsed.
            if (responseBody.length>0 && AreaUtils.handleAreaResponse(responseBody, actualUrl)) {
                return ResultState.ChangedArea
            }

            val result = try {
                val gson = Gson()
                val data = gson.fromJson(response.body<String>(), ProductList::class.java)
                    ?: throw IllegalStateException("Empty response body")
                ResultState.Success(data)
            } catch (e: Exception) {
                requestError?.reportError("4", "JSON parsing Error")
                // This return exits invoke directly, so a null or malformed body yields a
                // NetworkError carrying the exception.
                return ResultState.NetworkError(throwable = e)
            }

            val data = result.data
            // Only a BasePageInfo body has its status checked. A null status or any code other
            // than 0 is reported with code 2 and becomes a NetworkError.
            if (data is BasePageInfo) {
                val status = data.status
                if (status != null && status.code == 0) {
                    return result
                }
                val statusError = StringKeyedCache.lookup(url)
                statusError?.reportError("2", "HTTP Error")

                return ResultState.NetworkError()
            }

            return result
        } else {
            val errorMessage = "Http request error,url:$actualUrl, responseCode:$responseCode"
            FirebaseCrashlytics.getInstance().log(errorMessage)
            val errorResponse = try { Gson().fromJson(responseBody, ErrorBody::class.java) } catch (e: Exception) { null }

            requestError?.reportError("2", "HTTP Error")

            // The token check runs before the generic error. A status that HttpStatusChecker
            // treats as a bad token logs the user out and returns TokenInvalid. Any other failure,
            // for example a 500, returns a NetworkError with the code and any parsed ErrorBody.
            if (!HttpStatusChecker.isTokenValid(responseCode, responseBody)) {
                BaseApplication.setLoggedIn(false)
                EventBus.getDefault().post(LoginRequiredEvent())
                return ResultState.TokenInvalid
            }

            return ResultState.NetworkError(
                code = responseCode,
                errorBody = errorResponse,
                throwable = Exception("Something went wrong!")
            )
        }
    }
}
