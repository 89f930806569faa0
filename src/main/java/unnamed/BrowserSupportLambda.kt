package unnamed

import ads_mobile_sdk.ContextHolder
import android.content.Intent
import android.net.Uri

import kotlin.jvm.functions.Function0

// Several lambdas in one class; [type] selects which body runs.
class BrowserSupportLambda(val target: Any, val type: Int) :
    Function0<Any?> {
    override fun invoke(): Any {
        return when (type) {
            0 -> { // path and query of the URL, without the fragment
                val parsedUrl = target as ParsedUrl
                val url = parsedUrl.url
                // Skips the scheme name plus "://"; for "https" the host starts at index 8.
                val hostStart = parsedUrl.scheme.name.length + 3
                val pathStart = url.indexOf('/', hostStart)
                // The path ends at the first '#' after its start, or at the end of the URL.
                when {
                    pathStart == -1 -> ""
                    else -> url.substring(pathStart, url.indexOf('#', pathStart).let { if (it == -1) url.length else it })
                }
            }

            else -> { // whether the default handler of web links is listed and has the expected package
                val holder = target as ContextHolder
                val context = holder.context
                val packageManager = context.packageManager
                val serviceIntent = Intent("android.intent.action.VIEW", Uri.parse("http://"))
                val resolveInfo = packageManager.resolveActivity(serviceIntent, 0)
                val intentActivities = packageManager.queryIntentActivities(serviceIntent, 65536)
                // True only when the default activity is among the listed handlers and its package
                // matches packageNameFor(context). No resolved activity gives false.
                if (resolveInfo != null) {
                    intentActivities.any {
                        resolveInfo.activityInfo.name == it.activityInfo.name
                    } && resolveInfo.activityInfo.packageName == CustomTabsSessionBase.packageNameFor(context)
                } else {
                    false
                }
            }
        }
    }
}
