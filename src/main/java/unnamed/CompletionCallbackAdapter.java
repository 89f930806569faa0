/*
 * Holds two objects and passes them, with the incoming argument, to a static helper. Which helper
 * runs depends on the interface used. As a CompletionCallback, holder and metadata are cast to a
 * GraphRequestCallback and an InAppMessageMeta for FacebookCallbacks.dispatchWithMeta. As a Tasks
 * success listener, they are cast to a MetricsLoggerClient and an InAppMessage, and the result
 * must be a String.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient;
import com.google.firebase.inappmessaging.model.InAppMessage;

public final class CompletionCallbackAdapter implements AdContentProvider.CompletionCallback, OnSuccessListener {
    /**
     * Its runtime type must match the entry point that gets called, or the cast throws
     * ClassCastException.
     */
    public final Object holder;
    public final Object metadata;

    public CompletionCallbackAdapter(Object holder, Object metadata) {
        this.holder = holder;
        this.metadata = metadata;
    }

    @Override // unnamed.AdContentProvider.CompletionCallback
    public void invoke(Object obj) {
        FacebookCallbacks.dispatchWithMeta((EventPayload.GraphRequestCallback) this.holder, (InAppMessageMeta) this.metadata, (EventPayload) obj);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        MetricsLoggerClient.d((MetricsLoggerClient) this.holder, (InAppMessage) this.metadata, (String) obj);
    }
}
