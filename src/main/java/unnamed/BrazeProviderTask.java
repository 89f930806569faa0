/*
 * A zero-argument task that returns the result of one of four static Braze calls. The call is
 * chosen by the selector given to the constructor.
 */
package unnamed;

import com.braze.Braze;
import com.braze.configuration.RuntimeAppConfigurationProvider;
import com.braze.managers.BrazeGeofenceManager;

import kotlin.jvm.functions.Function0;

public final class BrazeProviderTask implements Function0 {
    public final int id;


    public BrazeProviderTask(int nUm) {
        this.id = nUm;
    }


    @Override
    public final Object invoke() {
        int nUm = this.id;
        // Every value other than 0, 1 and 2 falls through to the communication call.
        switch (nUm) {
            case 0:
                return Braze.y();
            case 1:
                return BrazeGeofenceManager.t();
            case 2:
                return RuntimeAppConfigurationProvider.b();
            default:
                return com.braze.communication.e.b();
        }
    }
}
