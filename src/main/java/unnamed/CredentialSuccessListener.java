/*
 * Adapts a Play services task success callback to a SuccessCallback: onSuccess forwards the result
 * object unchanged to the stored callback.
 */
package unnamed;

import androidx.credentials.playservices.HiddenActivity;

import com.google.android.gms.tasks.OnSuccessListener;

public final class CredentialSuccessListener implements OnSuccessListener {
    public final SuccessCallback callback;

    public CredentialSuccessListener(SuccessCallback successCallback) {
        this.callback = successCallback;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        int j = HiddenActivity.j;
        this.callback.invoke(obj);
    }
}
