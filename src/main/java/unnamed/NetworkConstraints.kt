/*
 * Immutable value holding work constraints: a network request and required network type, charging,
 * idle, battery and storage flags, two content-trigger delays and a set of URI triggers. NONE is
 * the no-argument instance, and the copy constructor duplicates another instance field by field.
 * equals and hashCode cover every field, reaching the network request through getNetworkRequest
 * rather than the compat holder.
 */
package unnamed

import android.net.NetworkRequest
import android.net.Uri

class NetworkConstraints(
    val networkRequestCompat: NetworkRequestCompat,
    val requiredNetworkType: NetworkType,
    val isRequiresCharging: Boolean,
    val isRequiresDeviceIdle: Boolean,
    val isRequiresBatteryNotLow: Boolean,
    val isRequiresStorageNotLow: Boolean,
    val contentTriggerUpdateDelayMillis: Long,
    val contentTriggerMaxDelayMillis: Long,
    val contentUriTriggers: Set<NetworkConstraints.ContentUriTrigger>
) {
    companion object {
        @JvmField
        val NONE: NetworkConstraints = NetworkConstraints()
    }

    constructor(source: NetworkConstraints) : this(
        source.networkRequestCompat, source.requiredNetworkType, source.isRequiresCharging, source.isRequiresDeviceIdle,
        source.isRequiresBatteryNotLow, source.isRequiresStorageNotLow,
        source.contentTriggerUpdateDelayMillis, source.contentTriggerMaxDelayMillis,
        source.contentUriTriggers
    )

    /**
     * Defaults used by NONE: nothing required, both delays -1 and no URI triggers.
     */
    constructor() : this(
        networkRequestCompat = NetworkRequestCompat(null),
        requiredNetworkType = NetworkType.NOT_REQUIRED,
        isRequiresCharging = false,
        isRequiresDeviceIdle = false,
        isRequiresBatteryNotLow = false,
        isRequiresStorageNotLow = false,
        contentTriggerUpdateDelayMillis = -1L,
        contentTriggerMaxDelayMillis = -1L,
        contentUriTriggers = emptySet()
    )

    /**
     * Casts the compat holder's value to NetworkRequest, allowing null; equals and hashCode use
     * this instead of networkRequestCompat itself.
     */
    fun getNetworkRequest(): NetworkRequest? = networkRequestCompat.networkRequest as NetworkRequest?

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, not just an instance check.
        if (other == null || NetworkConstraints::class.java != other::class.java) return false
        val that = other as NetworkConstraints
        if (isRequiresCharging != that.isRequiresCharging) return false
        if (isRequiresDeviceIdle != that.isRequiresDeviceIdle) return false
        if (isRequiresBatteryNotLow != that.isRequiresBatteryNotLow) return false
        if (isRequiresStorageNotLow != that.isRequiresStorageNotLow) return false
        if (contentTriggerUpdateDelayMillis != that.contentTriggerUpdateDelayMillis) return false
        if (contentTriggerMaxDelayMillis != that.contentTriggerMaxDelayMillis) return false
        // Compares the unwrapped requests, so two distinct compat holders with equal requests
        // still count as equal.
        if (getNetworkRequest() != that.getNetworkRequest()) return false
        if (requiredNetworkType != that.requiredNetworkType) return false
        return contentUriTriggers == that.contentUriTriggers
    }

    /**
     * Combines fields with the usual 31 multiplier, so instances that are equal hash equally; each
     * long is folded by xoring its high and low halves, so -1L contributes 0.
     */
    override fun hashCode(): Int {
        var result = requiredNetworkType.hashCode()
        result = 31 * result + if (isRequiresCharging) 1 else 0
        result = 31 * result + if (isRequiresDeviceIdle) 1 else 0
        result = 31 * result + if (isRequiresBatteryNotLow) 1 else 0
        result = 31 * result + if (isRequiresStorageNotLow) 1 else 0
        result = 31 * result + (contentTriggerUpdateDelayMillis xor (contentTriggerUpdateDelayMillis ushr 32)).toInt()
        result = 31 * result + (contentTriggerMaxDelayMillis xor (contentTriggerMaxDelayMillis ushr 32)).toInt()
        result = 31 * result + contentUriTriggers.hashCode()
        val networkRequest = getNetworkRequest()
        return 31 * result + (networkRequest?.hashCode() ?: 0)
    }

    /**
     * Omits the network request and its compat holder.
     */
    override fun toString(): String =
        "Constraints{requiredNetworkType=$requiredNetworkType" +
        ", requiresCharging=$isRequiresCharging" +
        ", requiresDeviceIdle=$isRequiresDeviceIdle" +
        ", requiresBatteryNotLow=$isRequiresBatteryNotLow" +
        ", requiresStorageNotLow=$isRequiresStorageNotLow" +
        ", contentTriggerUpdateDelayMillis=$contentTriggerUpdateDelayMillis" +
        ", contentTriggerMaxDelayMillis=$contentTriggerMaxDelayMillis" +
        ", contentUriTriggers=$contentUriTriggers" +
        ", }"

    /**
     * Pairs a URI with a descendants flag; equality and hashing use both, so set membership
     * depends on the pair.
     */
    class ContentUriTrigger(val uri: Uri, val isTriggeredForDescendants: Boolean) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || ContentUriTrigger::class.java != other::class.java) return false
            val that = other as ContentUriTrigger
            if (uri != that.uri) return false
            return isTriggeredForDescendants == that.isTriggeredForDescendants
        }
        override fun hashCode(): Int {
            var result = uri.hashCode()
            // Boolean.hashCode gives 1231 for true and 1237 for false.
            result = 31 * result + isTriggeredForDescendants.hashCode()
            return result
        }
    }
}
