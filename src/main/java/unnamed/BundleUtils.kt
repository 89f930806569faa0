package unnamed

import android.os.Bundle

/**
 * Turns an analytics parameter map into a Bundle: strings, numbers and booleans keep their type,
 * anything else is sent as its text; null values are left out.
 */
object BundleUtils {
    @JvmStatic
    fun toBundle(map: Map<String, Any?>): Bundle {
        val bundle = Bundle()
        for ((key, value) in map) {
            when (value) {
                null -> {}
                is String -> bundle.putString(key, value)
                is Int -> bundle.putLong(key, value.toLong())
                is Long -> bundle.putLong(key, value)
                is Float -> bundle.putDouble(key, value.toDouble())
                is Double -> bundle.putDouble(key, value)
                is Boolean -> bundle.putString(key, value.toString())
                else -> bundle.putString(key, value.toString())
            }
        }
        return bundle
    }
}

fun Map<String, Any?>.toBundle(): Bundle = BundleUtils.toBundle(this)
