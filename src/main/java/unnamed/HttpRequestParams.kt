package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The request a Tag Manager HTTP tag asks for: its URL and method, read from the tag's
 * request_url and request_method parameters.
 */
data class HttpRequestParams(
    @SerializedName("request_url") val requestUrl: String = "",
    @SerializedName("request_method") val requestMethod: Method? = null
) {
    enum class Method {
        GET,
        POST
    }
}
