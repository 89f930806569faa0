/*
 * Adapts a Play Services task failure to Callback2: it calls the callback's no-argument onFailure
 * and does not pass on the exception.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

public final class RemoteConfigFailureListener implements OnFailureListener {
    public final RemoteConfigManager2.Callback2 callback;

    public RemoteConfigFailureListener(RemoteConfigManager2.Callback2 callback) {
        this.callback = callback;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exception) {
        this.callback.onFailure();
    }
}
