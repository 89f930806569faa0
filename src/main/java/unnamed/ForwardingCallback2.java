/*
 * A single callback object that serves three unrelated listener interfaces, and each path casts
 * the one stored target to the type it needs. As a canvas operation it passes the target layout
 * and the canvas to a static MaskableFrameLayout helper. As a player listener event it passes the
 * target state and each listener to a static SimpleBasePlayer helper. As a Play Services failure
 * listener it reports a credential error code and message through the target HiddenActivity.
 */
package unnamed;

import android.graphics.Canvas;
import android.os.ResultReceiver;

import androidx.credentials.playservices.HiddenActivity;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;

public final class ForwardingCallback2 implements OnFailureListener, CanvasCompat.CanvasOperation, ListenerSet.Event {
    /**
     * Only the method that matches the target's actual type may be called; any other path fails
     * its cast with a ClassCastException.
     */
    public final Object target;

    public ForwardingCallback2(Object obj) {
        this.target = obj;
    }

    @Override // com.google.android.material.canvas.CanvasCompat.CanvasOperation
    public final void run(Canvas canvas) {
        MaskableFrameLayout.b((MaskableFrameLayout) this.target, canvas);
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        SimpleBasePlayer.Z((SimpleBasePlayer.State) this.target, (Player.Listener) obj);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        String str;
        HiddenActivity hiddenActivity = (HiddenActivity) this.target;
        int ignored = HiddenActivity.j;
        // Only an ApiException whose status code is in the interrupted set maps to
        // GET_INTERRUPTED; any other ApiException or other exception type becomes
        // GET_NO_CREDENTIALS.
        if (exc instanceof ApiException) {
            if (CredentialErrorCodes.interruptedStatusCodes.contains(((ApiException) exc).getStatusCode())) {
                str = "GET_INTERRUPTED";
            } else {
                str = "GET_NO_CREDENTIALS";
            }
        } else {
            str = "GET_NO_CREDENTIALS";
        }
        ResultReceiver resultReceiver = hiddenActivity.h;
        // The exception message is appended to a fixed prefix, so a null message shows up as the
        // text null.
        hiddenActivity.a(resultReceiver, str, "During begin sign in, failure response from one tap: " + exc.getMessage());
    }
}
