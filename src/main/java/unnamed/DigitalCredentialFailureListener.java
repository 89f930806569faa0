/*
 * Turns a failed digital-credential request into an androidx GetCredentialException and hands it
 * to the callback through the executor. Identity-credential exceptions are mapped from their
 * message and type string. ApiExceptions are mapped by status code. Any other exception becomes an
 * unknown-failure exception that carries the original exception's text.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.exceptions.GetCredentialCancellationException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.GetCredentialInterruptedException;
import androidx.credentials.exceptions.GetCredentialUnknownException;
import androidx.credentials.playservices.controllers.GetRestoreCredential.CredentialProviderGetDigitalCredentialController;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;

import java.util.concurrent.Executor;

public final class DigitalCredentialFailureListener implements OnFailureListener {
    public final CancellationSignal cancellationSignal;
    public final ResultCallback5 callback;
    public final Executor executor;

    public DigitalCredentialFailureListener(CredentialProviderGetDigitalCredentialController credentialProviderGetDigitalCredentialController, CancellationSignal cancellationSignal, Executor executor, ResultCallback5 resultCallback) {
        this.cancellationSignal = cancellationSignal;
        this.executor = executor;
        this.callback = resultCallback;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception e) {
        // null check
        e.getClass();
        GetCredentialException digitalCredentialUnKnownException;
        if (e instanceof com.google.android.gms.identitycredentials.GetCredentialException) {
            String type = ((com.google.android.gms.identitycredentials.GetCredentialException) e).getType();
            // CredentialExceptionMapper.create receives both the message and the exception's type
            // string.
            digitalCredentialUnKnownException = CredentialExceptionMapper.create(e.getMessage(), type);
        } else if (e instanceof ApiException) {
            int statusCode = ((ApiException) e).getStatusCode();
            // Status 16 is treated as a cancellation.
            if (statusCode == 16) {
                digitalCredentialUnKnownException = new GetCredentialCancellationException(e.getMessage());
            } else {
                CredentialStatusCodes.Companion.getClass();
                // Status codes in retryableCodes become interrupted exceptions. Every other code
                // becomes an unknown failure that embeds the whole exception.
                digitalCredentialUnKnownException = CredentialStatusCodes.retryableCodes.contains(Integer.valueOf(statusCode))
                        ? new GetCredentialInterruptedException(e.getMessage())
                        : new GetCredentialUnknownException("Get digital credential failed, failure: " + e);
            }
        } else {
            digitalCredentialUnKnownException = new GetCredentialUnknownException("Get digital credential failed, failure: " + e);
        }
        FailureNotifier notifier = new FailureNotifier(executor, this.callback, digitalCredentialUnKnownException);
        // The notifier holds the executor, the callback and the mapped exception, and
        // CancellationUtils.runUnlessCancelled receives it with the cancellation signal.
        CancellationUtils.runUnlessCancelled(cancellationSignal, notifier);
    }
}
