/*
 * Builds a NetworkState snapshot from the ConnectivityManager. It holds connected, validated,
 * metered and not-roaming flags plus the caller's networkMobileRestricted value. A
 * SecurityException while reading the active network info returns a fixed fallback state instead.
 */
package unnamed

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkStateHelper {
    @JvmField
    val TAG: String = WorkLogger.tagWithPrefix("NetworkStateTracker")

    @SuppressLint("MissingPermission")
    @JvmStatic
    fun getNetworkState(cm: ConnectivityManager, networkMobileRestricted: Boolean): NetworkState {
        try {
            val activeNetworkInfo = cm.activeNetworkInfo
            var isConnected =
                activeNetworkInfo != null && activeNetworkInfo.isConnected

            var networkValidated = false
            // This inner try means a SecurityException during validation only leaves
            // networkValidated false, while the other flags are still read.
            try {
                val network = cm.activeNetwork
                val nc = cm.getNetworkCapabilities(network)
                if (nc != null) {
                    networkValidated = nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                }
            } catch (e: SecurityException) {
                WorkLogger.get().debug(TAG, "Unable to validate active network", e)
            }

            val isActiveNetworkMetered = cm.isActiveNetworkMetered
            // With no active network, isNotRoaming is false.
            val isNotRoaming = activeNetworkInfo != null && !activeNetworkInfo.isRoaming

            return NetworkState(
                isConnected,
                networkValidated,
                isActiveNetworkMetered,
                isNotRoaming,
                networkMobileRestricted
            )
        } catch (e: SecurityException) {
            WorkLogger.get().debug(TAG, "Unable to get active network state", e)

            // The fallback is not connected, not validated, not metered and not roaming, and
            // passes networkMobileRestricted through unchanged.
            return NetworkState(
                false,
                false,
                false,
                true,
                networkMobileRestricted
            )
        }
    }
}
