/*
 * Forwards connectivity callbacks to the listener, reporting the network with true on onAvailable
 * and false on onLost.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network

class NetworkChangeCallback(
    val listener: NetworkCallbackMonitor
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        listener.updateNetworkState(network, true)
    }
    override fun onLost(network: Network) {
        listener.updateNetworkState(network, false)
    }
}
