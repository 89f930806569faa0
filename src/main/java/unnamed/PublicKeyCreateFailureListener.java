/*
 * Handles two unrelated callbacks, depending on which interface method is called. As a failure
 * listener, the state is a HiddenActivity, and a public-key credential creation error is reported
 * through its ResultReceiver. As a ListenerSet event, the state is a SimpleBasePlayer.State that
 * is passed to each player listener.
 */
package unnamed;

import android.os.ResultReceiver;

import androidx.credentials.playservices.HiddenActivity;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;

public final class PublicKeyCreateFailureListener implements OnFailureListener, ListenerSet.Event {
    public final Object state;

    public PublicKeyCreateFailureListener(Object state) {
        this.state = state;
    }

    @Override
    public void onFailure(Exception exception) {
        // Any exception that is not an ApiException keeps this code.
        String str = "CREATE_UNKNOWN";
        Object obj = this.state;
        HiddenActivity hiddenActivity = (HiddenActivity) obj;
        exception.getClass();
        if (exception instanceof ApiException) {
            // A status code found in RETRYABLE_CODES reports CREATE_INTERRUPTED. Any other
            // ApiException code reports CREATE_UNKNOWN.
            if (!CredentialErrorCodes.RETRYABLE_CODES.contains(Integer.valueOf(((ApiException) exception).getStatusCode()))) {
                str = "CREATE_UNKNOWN";
            } else {
                str = "CREATE_INTERRUPTED";
            }
        }
        ResultReceiver resultReceiver = hiddenActivity.resultReceiver;
        // A null resultReceiver throws NullPointerException here, before setupFailure is called.
        resultReceiver.getClass();
        // String concatenation turns a null exception message into the text "null".
        hiddenActivity.setupFailure(resultReceiver, str, "During create public key credential, fido registration failure: " + exception.getMessage());
    }

    @Override
    public void invoke(Object listener) {
        SimpleBasePlayer.E((SimpleBasePlayer.State)this.state, (Player.Listener)listener);
    }
}
