/*
 * Removes one network constraint listener's key from the shared listener map. When the last
 * listener is gone, it also unregisters the shared network callback and clears its cached network,
 * its capabilities and its registered flag.
 */
package unnamed;

import android.net.ConnectivityManager;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NetworkCallbackUnregisterer implements Function0 {
    public final DispatchingCallback constraintKey;
    public final ConnectivityManager connectivityManager;

    public NetworkCallbackUnregisterer(DispatchingCallback constraintKey, ConnectivityManager connectivityManager) {
        this.constraintKey = constraintKey;
        this.connectivityManager = connectivityManager;
    }

    @Override
    public final Object invoke() {
        DispatchingCallback key = this.constraintKey;
        ConnectivityManager connectivityManager = this.connectivityManager;

        // Removal and the emptiness check happen under the shared lock, so no registration using
        // that lock can run between them.
        synchronized (SharedNetworkCallback.lock) {
            Map callbacks = SharedNetworkCallback.listeners;

            callbacks.remove(key);
            // The shared callback is dropped once no constraint listens any more
            if (callbacks.isEmpty()) {
                Logger2.getInstance().debug(NetworkConstraintTags.TAG, "NetworkRequestConstraintController unregister shared callback");
                connectivityManager.unregisterNetworkCallback(SharedNetworkCallback.callback);
                // Clearing the cache and the flag lets the next registration start from a fresh
                // callback state.
                SharedNetworkCallback.currentNetwork = null;
                SharedNetworkCallback.currentCapabilities = null;
                SharedNetworkCallback.isRegistered = false;
            }
        }

        return Unit.INSTANCE;
    }
}
