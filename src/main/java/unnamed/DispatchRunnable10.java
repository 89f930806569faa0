/*
 * Runs one of two deferred actions on target, chosen by type. Type 0 passes a new
 * GetCredentialUnknownException, whose message asks for an Activity-based context, to a() on the
 * controller's g(). Every other type calls InAppMessageHtmlBaseView.c with target cast to WebView.
 */
package unnamed;

import android.webkit.WebView;

import androidx.credentials.exceptions.GetCredentialUnknownException;
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController;

import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView;

public final class DispatchRunnable10
implements Runnable {
    public final int type;
    public final Object target;

    public DispatchRunnable10(Object object, int n) {
        this.type = n;
        this.target = object;
    }

    @Override
    public final void run() {
        int n = this.type;
        Object object = this.target;
        switch (n) {
            case 0: {
                ((CredentialProviderBeginSignInController)object).g().a(new GetCredentialUnknownException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."));
                return;
            }
        }
        InAppMessageHtmlBaseView.c((WebView)object);
    }
}
