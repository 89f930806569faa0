/*
 * Sends each message to the service together with this session's callback and an empty Bundle of
 * extras.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;

/**
 * Holds a Custom Tabs service connection and posts messages to it.
 */
public final class CustomTabsCallbackSession {

    public final ICustomTabsCallback callback;
    public final ICustomTabsService service;
    /**
     * Guards postMessage, so concurrent callers send one at a time through the same service.
     */
    public final Object lock = new Object();

    public final ComponentName componentName;

    public CustomTabsCallbackSession(ICustomTabsService service, ICustomTabsCallback callback, ComponentName componentName) {
        this.service = service;
        this.callback = callback;
        this.componentName = componentName;
    }

    public final void postMessage(String message) {
        final Bundle bundle = new Bundle();
        synchronized (lock) {
            try {
                // A RemoteException from the service is caught and dropped, so callers get no sign
                // of a failed send.
                service.postMessage(callback, message, bundle);
            } catch (RemoteException e) {
            }
        }
    }
}
