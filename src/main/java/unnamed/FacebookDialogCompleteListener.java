/*
 * Forwards two callbacks to the object it was built with. invoke passes an EventPayload to
 * FacebookCallbacks.notifyListener, with the target cast to GraphRequestCallback. onComplete
 * passes the dialog result to FacebookDialogFragment.d, with the target cast to that fragment.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.internal.FacebookDialogFragment;
import com.facebook.internal.WebDialog;

public final class FacebookDialogCompleteListener implements AdContentProvider.CompletionCallback, WebDialog.OnCompleteListener {
    public final Object target;

    public FacebookDialogCompleteListener(Object obj) {
        this.target = obj;
    }

    @Override
    public void invoke(Object obj) {
        // Only the callback matching the target's real type can succeed; the other throws
        // ClassCastException.
        FacebookCallbacks.notifyListener((EventPayload.GraphRequestCallback) this.target, (EventPayload) obj);
    }

    @Override // com.facebook.internal.WebDialog.OnCompleteListener
    public void onComplete(Bundle bundle, FacebookException facebookException) {
        FacebookDialogFragment.d((FacebookDialogFragment) this.target, bundle, facebookException);
    }
}
