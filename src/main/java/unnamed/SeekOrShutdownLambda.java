/*
 * Function1 with two roles, chosen by kind. Kind 0 ends a seek-slider drag: it seeks the player,
 * if there is one, to the float position and posts OnSliderDrag(false). Any other kind finishes a
 * Recomposer shutdown under its state lock, recording the cause and setting the state to ShutDown.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SeekOrShutdownLambda implements Function1 {
    public final int kind;
    public final Object target;
    public final Object arg2;

    public SeekOrShutdownLambda(int kind, Object target, Object arg2) {
        this.kind = kind;
        this.target = target;
        this.arg2 = arg2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                MediaPlayer videoPlayer = (MediaPlayer) this.target;
                PlayerContentState state = (PlayerContentState) this.arg2;
                float progress = (Float) obj;
                if (videoPlayer != null) {
                    // The cast to long truncates, so 1234.9 seeks to 1234.
                    videoPlayer.seekTo((long) progress);
                }
                // The drag-end event is sent even when there is no player.
                state.onEvent.invoke(new UiEvent.OnSliderDrag(false));
                return Unit.INSTANCE;
            default:
                Recomposer recomposer = (Recomposer) this.target;
                Throwable originalCancellationException = (Throwable) this.arg2;
                Throwable removalCause = (Throwable) obj;
                // The cause and the ShutDown state are written together under stateLock, so code
                // holding that lock sees both or neither.
                synchronized (recomposer.stateLock) {
                    if (originalCancellationException != null) {
                        if (removalCause != null) {
                            // A CancellationException as removal cause is dropped and not attached
                            // to the original.
                            if (removalCause instanceof CancellationException) {
                                removalCause = null;
                            }
                            if (removalCause != null) {
                                // Any other removal cause is given to addSuppressedIfDifferent
                                // together with the original exception.
                                ThrowableUtils.addSuppressedIfDifferent(originalCancellationException, removalCause);
                            }
                        }
                    } else {
                        // Without an original exception the recorded cause is null, whatever
                        // removalCause was.
                        originalCancellationException = null;
                    }
                    recomposer.shutdownCause = originalCancellationException;
                    recomposer.state.setValue(Recomposer.ServiceState.ShutDown);
                }
                return Unit.INSTANCE;
        }
    }
}
