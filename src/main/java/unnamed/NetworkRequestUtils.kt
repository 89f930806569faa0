/*
 * Builds wrapped NetworkRequest objects from capability and transport arrays, and checks
 * capabilities and transports on a request. The builder first adds each requested capability. Then
 * it removes every default capability from NetworkRequestDefaults that was not requested, and
 * finally adds each transport type. Of the defaults, only the requested ones remain.
 */
package unnamed

import android.net.NetworkRequest
import android.util.Log
import java.util.Objects

internal object NetworkRequestUtils {
    @JvmStatic
    fun buildNetworkRequest(capabilities: IntArray, transportTypes: IntArray): NetworkRequestWrapper {
        val builder = NetworkRequest.Builder()
        for (cap in capabilities) {
            // A capability the builder rejects with IllegalArgumentException is skipped rather
            // than failing the whole build. A warning is logged only at logging level 5 or lower.
            try {
                builder.addCapability(cap)
            } catch (e: IllegalArgumentException) {
                val logger = Logger2.getInstance()
                if ((logger as Logger2.LogcatLogger).loggingLevel <= 5) {
                    Log.w(NetworkRequestWrapper.TAG, "Ignoring adding capability '$cap'", e)
                }
            }
        }
        for (cap in NetworkRequestDefaults.capabilities) {
            if (capabilities.contains(cap)
            ) {
                continue
            }
            // Removal failures are handled the same way, leaving that default capability in place.
            try {
                builder.removeCapability(cap)
            } catch (e: IllegalArgumentException) {
                val logger = Logger2.getInstance()
                if ((logger as Logger2.LogcatLogger).loggingLevel <= 5) {
                    Log.w(NetworkRequestWrapper.TAG, "Ignoring removing default capability '$cap'", e)
                }
            }
        }

        for (transportType in transportTypes) {
            // Transport types are not wrapped in try, so an exception from the builder reaches the
            // caller.
            builder.addTransportType(transportType)
        }
        return NetworkRequestWrapper(Objects.requireNonNull(builder.build()))
    }

    @JvmStatic
    fun hasCapability(networkRequest: NetworkRequest, netCap: Int): Boolean {
        return networkRequest.hasCapability(netCap)
    }

    @JvmStatic
    fun hasTransport(networkRequest: NetworkRequest, transportType: Int): Boolean {
        return networkRequest.hasTransport(transportType)
    }
}
