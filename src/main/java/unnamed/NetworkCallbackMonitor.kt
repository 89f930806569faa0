/*
 * Registers the callback at construction time and unregisters it in shutdown. isRunning polls
 * every network's capabilities directly. updateNetworkState recomputes the same answer with one
 * network overridden and hands it to the shared NetworkStateHolder under that holder's lock.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/**
 * Tracks through a registered network callback whether any network has
 * [NetworkCapabilities.NET_CAPABILITY_INTERNET].
 */
class NetworkCallbackMonitor(
    val connectivityManager: ConnectivityManager,
    val stateHolder: NetworkStateHolder,
) :
    ShutdownHandle {
    /**
     * Initialized before the init block runs, so the same instance is registered there and
     * unregistered in shutdown.
     */
    val networkCallback: NetworkChangeCallback = NetworkChangeCallback(this)

    init {
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(request, networkCallback)
    }

    override val isRunning: Boolean
        get() = connectivityManager.allNetworks.any {
            connectivityManager.getNetworkCapabilities(it)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    /**
     * Rechecks connectivity, taking [isConnected] for [network], and passes the result to [stateHolder].
     */
    fun updateNetworkState(network: Network?, isConnected: Boolean) {
        val hasNetwork = connectivityManager.allNetworks.any {
            // For the network being reported, the passed isConnected is used instead of its
            // current capabilities. Every other network is checked for internet capability.
            if (it == network) {
                isConnected
            } else {
                connectivityManager.getNetworkCapabilities(it)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
            }
        }
        // Locking stateHolder keeps the listenerRef check and the write together. With no
        // listener, it refreshes the holder and does not store the computed hasNetwork.
        synchronized(stateHolder) {
            val current = stateHolder.listenerRef.get()
            if (current == null) {
                stateHolder.refresh()
            } else {
                stateHolder.hasNetwork = hasNetwork
            }
        }
    }
}
