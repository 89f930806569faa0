/*
 * Marker interface that adds no methods to IInterface, the base type for Android Binder
 * interfaces.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteCallbackInterface extends IInterface {}
