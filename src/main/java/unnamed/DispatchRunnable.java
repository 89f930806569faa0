/*
 * Runnable that chooses one of three actions by kind, casting first and second to the types that
 * action needs. Kind 0 hands an exception to an audio codec error callback. Kind 1 reports a
 * failure to a result callback as a credential-clearing error carrying the throwable's message.
 * Any other kind passes both values to UserMetadata.
 */
package unnamed;

import androidx.credentials.exceptions.ClearCredentialUnknownException;

import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

import java.util.List;

public final class DispatchRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    /**
     * Callers must pair kind with matching types for first and second; a mismatch fails with
     * ClassCastException only when run is called.
     */
    public DispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public final void run() {
        final int kind = this.kind;
        final Object first = this.first;
        final Object second = this.second;
        switch (kind) {
            case 0 -> {
                androidx.media3.exoplayer.audio.a.a_2 dispatcher = (androidx.media3.exoplayer.audio.a.a_2)first;
                Exception error = (Exception)second;
                int version = ConstantRegistry.version;
                dispatcher.b.onAudioCodecError(error);
            }
            case 1 -> {
                ResultCallback5 resultCallback5 = (ResultCallback5)first;
                Throwable throwable = (Exception)second;
                resultCallback5.onError(new ClearCredentialUnknownException(throwable.getMessage()));
            }
            default -> UserMetadata.b((UserMetadata)first, (List)second);
        }
    }
}
