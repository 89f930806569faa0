/*
 * Runnable that applies one Android audio focus change code to the outer focus manager, reached
 * through the listener's this$0 reference. Each known code maps to a fixed sequence of calls on
 * that manager, and any other code is only logged.
 */
package unnamed;

public final class AudioFocusChangeRunnable implements Runnable {
    public final androidx.media3.exoplayer.b.a manager;
    public final int focusChange;

    public AudioFocusChangeRunnable(androidx.media3.exoplayer.b.a manager, int focusChange) {
        this.manager = manager;
        this.focusChange = focusChange;
    }

    @Override // java.lang.Runnable
    public final void run() {
        androidx.media3.exoplayer.b focusManager = this.manager.this$0;
        switch (this.focusChange) {
            // -3 is the AudioManager code for a transient loss that allows ducking.
            case -3:
                focusManager.c(4);
                break;
            case -2:
                focusManager.b(0);
                focusManager.c(3);
                break;
            // -1 is a permanent loss, and it is the only case that also calls a() between b and c.
            case -1:
                focusManager.b(-1);
                focusManager.a();
                focusManager.c(1);
                break;
            case 1:
                focusManager.c(2);
                focusManager.b(1);
                break;
            // Codes other than -3, -2, -1 and 1 change no state.
            default:
                NetworkUtils2.logError(this.focusChange, "Unknown focus change type: ", "AudioFocusManager");
                break;
        }
    }
}
