/*
 * Receives JSON messages from page script through postMessage. Each message is parsed into a type
 * string and an insertion-ordered map of payload values. The static handleCommand gets the first
 * chance at it, and only unrecognized types reach the subclass's onUnhandledCommand. Recognized
 * commands log analytics events to LocalEventLogger or Firebase, open URLs, or start
 * service-statement activities. buildEventParams and buildScreenParams rename camelCase keys to
 * snake_case and flatten dimension arrays. Any exception in parsing or handling is printed and
 * swallowed.
 */
package unnamed

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.JavascriptInterface
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class WebCommandBridge {

    /**
     * WebView calls this method from page script, and the call does not arrive on the UI thread.
     */
    @JavascriptInterface
    fun postMessage(message: String) {
        try {
            // Malformed JSON throws JSONException here, which ends in the catch below.
            val root = JSONObject(message)
            // optString gives an empty string for a missing type, which no branch of handleCommand
            // matches, so such messages go to onUnhandledCommand with an empty command.
            val type = root.optString("type")
            // Null when payload is missing or not an object; params then stays empty.
            val payload = root.optJSONObject("payload")
            val params = LinkedHashMap<String, Any?>()
            if (payload != null) {
                val keys = payload.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // Values keep their org.json types: nested arrays stay JSONArray, which the
                    // param builders need, and JSON null arrives as JSONObject.NULL.
                    params[key] = payload.get(key)
                }
            }
            // Recognized commands return here even when they bail out for missing data, so the
            // subclass never sees them.
            if (handleCommand(type, params)) {
                return
            }
            onUnhandledCommand(type, params)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Subclass hook for any command type that handleCommand does not recognize.
     */
    @Throws(PackageManager.NameNotFoundException::class, JSONException::class)
    abstract fun onUnhandledCommand(
        command: String?,
        params: LinkedHashMap<String, Any?>
    )

    companion object {
        @JvmStatic
        fun handleCommand(command: String?, params: LinkedHashMap<String, Any?>): Boolean {
            return when (command) {
                "logClickstreamEventCommand" -> {
                    val clickstreamParams = buildEventParams(params)
                    // A missing or non-string eventName drops the event silently while still
                    // reporting it handled.
                    val eventName = clickstreamParams["eventName"] as? String ?: return true
                    LocalEventLogger.logEvent(eventName, clickstreamParams)
                    true
                }

                "logClickstreamScreenViewCommand" -> {
                    val clickstreamParams = buildScreenParams(params)
                    // Screen views are logged even when the built map is empty.
                    LocalEventLogger.logEvent("screenview", clickstreamParams)
                    true
                }

                "logGtmEventCommand" -> {
                    val firebaseParams = buildEventParams(params)
                    val eventName = firebaseParams["eventName"] as? String ?: return true
                    // The same event map is sent to Firebase after conversion to a Bundle.
                    AnalyticsHolder.firebaseAnalytics.logEvent(
                        eventName,
                        BundleUtils.toBundle(firebaseParams)
                    )
                    true
                }

                "logGtmScreenViewCommand" -> {
                    val firebaseParams = buildScreenParams(params)
                    AnalyticsHolder.firebaseAnalytics.logEvent(
                        "screenview",
                        BundleUtils.toBundle(firebaseParams)
                    )
                    true
                }

                "openUrlCommand" -> {
                    try {
                        val url = params["url"] as? String
                        val target = params["target"] as? String
                        // Both url and target must be non-empty, or nothing opens.
                        if (url.isNullOrEmpty() || target.isNullOrEmpty()) {
                            return true
                        }

                        val title = params["title"] as? String
                        val uri = Uri.parse(url)
                        // The "webview" target opens the in-app activity and accepts only http or
                        // https. The scheme is lowercased first, so "HTTPS" passes, while any
                        // other scheme or none returns without opening anything.
                        if ("webview" == target) {
                            val scheme = uri.scheme?.lowercase()
                            if (scheme != "http" && scheme != "https") {
                                return true
                            }
                            val intent =
                                Intent(BaseApplication.instance, ActivityRegistry.doOpenWebActivityClz)
                            intent.putExtra("DO_OPEN_URL", url)
                            if (title != null) {
                                intent.putExtra("DO_OPEN_TITLE", title)
                            }
                            ResourceUtils.start(intent)
                        } else {
                            // Every other target becomes an implicit VIEW intent in the BROWSABLE
                            // category. The null component and selector leave resolution to the
                            // system.
                            val intent = Intent()
                            intent.action = "android.intent.action.VIEW"
                            intent.data = uri
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            intent.component = null
                            intent.selector = null
                            ResourceUtils.start(intent)
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                    true
                }

                "showServiceStatementCommand" -> {
                    val pageType = params["pageType"] as? String
                    if (pageType.isNullOrEmpty()) {
                        return true
                    }

                    // The device type picks both the activity and the extra's key name, MENU_TYPE
                    // on phones and terms_type otherwise.
                    val isPhone = BaseApplication.isPhone()
                    val intent =
                        if (isPhone) {
                            Intent(BaseApplication.instance, ActivityRegistry.UserCenterDetailActivityClz)
                        } else {
                            Intent(BaseApplication.instance, ActivityRegistry.usageTermsActivityClz)
                        }

                    val extraKey = if (isPhone) "MENU_TYPE" else "terms_type"
                    // Maps "tnc" to 6, "tou" to 16 and "pics" to 5. Any other pageType starts
                    // nothing but still returns true.
                    when (pageType) {
                        "tnc" -> {
                            intent.putExtra(extraKey, 6)
                            ResourceUtils.start(intent)
                        }

                        "tou" -> {
                            intent.putExtra(extraKey, 16)
                            ResourceUtils.start(intent)
                        }

                        "pics" -> {
                            intent.putExtra(extraKey, 5)
                            ResourceUtils.start(intent)
                        }
                    }
                    true
                }

                else -> false
            }
        }

        @JvmStatic
        fun buildEventParams(params: LinkedHashMap<String, Any?>): HashMap<String, Any?> {
            val result = HashMap<String, Any?>()
            if (params.containsKey("eventName")) {
                result["eventName"] = params["eventName"]
            }
            if (params.containsKey("eventGroup")) {
                result["event_group"] = params["eventGroup"]
            }
            if (params.containsKey("eventCategory")) {
                result["event_category"] = params["eventCategory"]
            }
            if (params.containsKey("eventAction")) {
                result["event_action"] = params["eventAction"]
            }
            if (params.containsKey("eventLabel")) {
                result["event_label"] = params["eventLabel"]
            }
            if (params.containsKey("screenGroup")) {
                result["screen_group"] = params["screenGroup"]
            }
            // Each object in eventDimensions that has both key and value and a non-empty key is
            // added at the top level. Dimensions run last, so they overwrite renamed fields or
            // earlier dimensions with the same key; for example, key "event_action" replaces the
            // renamed eventAction. A JSON null value is stored as JSONObject.NULL, and a non-array
            // eventDimensions is ignored.
            if (params.containsKey("eventDimensions")) {
                val dimensions = params["eventDimensions"] as? JSONArray
                if (dimensions != null && dimensions.length() > 0) {
                    for (index in 0 until dimensions.length()) {
                        val item = dimensions.optJSONObject(index)
                        if (item != null && item.has("key") && item.has("value")) {
                            val key = item.optString("key")
                            if (key.isNotEmpty()) {
                                result[key] = item.opt("value")
                            }
                        }
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun buildScreenParams(params: LinkedHashMap<String, Any?>): HashMap<String, Any?> {
            val result = HashMap<String, Any?>()
            if (params.containsKey("contentGroup")) {
                result["content_group"] = params["contentGroup"]
            }
            if (params.containsKey("screenGroup")) {
                result["screen_group"] = params["screenGroup"]
            }
            if (params.containsKey("screenDimensions")) {
                val dimensions = params["screenDimensions"] as? JSONArray
                if (dimensions != null && dimensions.length() > 0) {
                    for (index in 0 until dimensions.length()) {
                        val item = dimensions.optJSONObject(index)
                        if (item != null && item.has("key") && item.has("value")) {
                            val key = item.optString("key")
                            if (key.isNotEmpty()) {
                                result[key] = item.opt("value")
                            }
                        }
                    }
                }
            }
            return result
        }
    }
}
