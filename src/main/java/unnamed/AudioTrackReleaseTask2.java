/*
 * A Runnable that reads the object in the owner's field b when run and calls onAudioTrackReleased
 * on it with the captured listener. Posting the task delays that notification to whichever thread
 * runs it.
 */
package unnamed;

import androidx.media3.exoplayer.audio.AudioSink;

public final class AudioTrackReleaseTask2 implements Runnable {
    public final androidx.media3.exoplayer.audio.a.a_2 owner;
    public final AudioSink.a listener;

    public AudioTrackReleaseTask2(androidx.media3.exoplayer.audio.a.a_2 owner, AudioSink.a listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        androidx.media3.exoplayer.audio.a audio = this.owner.b;
        int sdkInt = DeviceUtil.SDK_INT;
        audio.onAudioTrackReleased(this.listener);
    }
}
