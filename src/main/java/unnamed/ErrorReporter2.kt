package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.ktor.client.statement.HttpResponse

/**
 * One request's error record (StringKeyedCache): an error that a request's reply runs into is
 * logged with the request's URL.
 */
class ErrorReporter2(val url: String) {
    /** HTTP status of the request's last reply; 0 until one came. */
    var statusCode: Int = 0

    fun onResponse(response: HttpResponse) {
        statusCode = response.status.value
    }

    fun reportError(code: String, message: String) {
        FirebaseCrashlytics.getInstance().log("API error $code $message: $url")
    }
}
