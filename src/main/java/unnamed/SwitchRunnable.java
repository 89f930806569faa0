/*
 * Runnable whose $r8$classId, fixed at construction, picks one action on f$0 and f$1. Id 0 reports
 * the Exception to a ResultCallback5 as a CreateCredentialUnknownException, and id 1 passes two
 * Strings to UserDataStore.b. Any other id calls onVideoEnabled, with the InAppMessageMeta, on the
 * VideoRendererEventListener in dispatcher.b.
 */
package unnamed;

import androidx.credentials.exceptions.CreateCredentialUnknownException;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.facebook.appevents.UserDataStore;

public final class SwitchRunnable implements Runnable {
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;

    public SwitchRunnable(int classId, Object first, Object second) {
        this.$r8$classId = classId;
        this.f$0 = first;
        this.f$1 = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                ResultCallback5 resultCallback5 = (ResultCallback5) this.f$0;
                Exception exc = (Exception) this.f$1;
                // Only the message is carried over; the original exception is not attached as a
                // cause.
                CreateCredentialUnknownException createCredentialUnknownException = new CreateCredentialUnknownException(exc.getMessage());
                resultCallback5.onError(createCredentialUnknownException);
                break;
            case 1:
                UserDataStore.b((String) this.f$0, (String) this.f$1);
                break;
            default:
                VideoRendererEventListener.EventDispatcher dispatcher = (VideoRendererEventListener.EventDispatcher) this.f$0;
                InAppMessageMeta inAppMessageMeta = (InAppMessageMeta) this.f$1;
                VideoRendererEventListener listener = dispatcher.b;
                int sdkInt = Constants.SDK_INT;
                listener.onVideoEnabled(inAppMessageMeta);
                break;
        }
    }
}
