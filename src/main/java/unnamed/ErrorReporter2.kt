package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * One request's error record (StringKeyedCache): an error that a request's reply runs into is
 * logged with the request's URL.
 */
class ErrorReporter2(val url: String) {
    fun reportError(code: String, message: String) {
        FirebaseCrashlytics.getInstance().log("API error $code $message: $url")
    }
}
