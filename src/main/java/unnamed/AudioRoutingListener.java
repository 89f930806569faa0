/*
 * Android audio routing listener that passes the newly routed device to the sink's b field, but
 * only when the sink's c field is set and a routed device is reported.
 */
package unnamed;

import android.media.AudioRouting;

import androidx.media3.exoplayer.audio.DefaultAudioSink;

public final class AudioRoutingListener implements AudioRouting.OnRoutingChangedListener {
    public final DefaultAudioSink.h sink;

    public AudioRoutingListener(DefaultAudioSink.h sink) {
        this.sink = sink;
    }

    @Override // android.media.AudioRouting.OnRoutingChangedListener
    public final void onRoutingChanged(AudioRouting audioRouting) {
        // getRoutedDevice can return null when no device is routed, and the call is skipped in
        // that case.
        if (this.sink.c != null && audioRouting.getRoutedDevice() != null) {
            this.sink.b.b(audioRouting.getRoutedDevice());
        }
    }
}
