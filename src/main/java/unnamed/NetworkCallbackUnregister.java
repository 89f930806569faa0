/*
 * A Function0 that unregisters the captured network callback from the ConnectivityManager, but
 * only when the shared constraint flag is set, and returns Unit either way.
 */
package unnamed;

import android.net.ConnectivityManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NetworkCallbackUnregister implements Function0 {
    public final ReplaceState constraint;
    public final ConnectivityManager connectivityManager;
    public final NetworkStateCallback networkCallback;

    public NetworkCallbackUnregister(ReplaceState constraint, ConnectivityManager connectivityManager, NetworkStateCallback networkCallback) {
        this.constraint = constraint;
        this.connectivityManager = connectivityManager;
        this.networkCallback = networkCallback;
    }

    @Override
    public final Object invoke() {
        // The flag is read at invoke time, so changes made after construction decide the outcome.
        // When the flag is false, nothing is logged or unregistered; the check keeps
        // unregisterNetworkCallback from being called on a callback the flag does not mark as
        // registered.
        if (this.constraint.value) {
            Logger2.getInstance().debug(NetworkConstraintLogging.TAG, "NetworkRequestConstraintController unregister callback");

            this.connectivityManager.unregisterNetworkCallback(this.networkCallback);
        }

        return Unit.INSTANCE;
    }
}
