/*
 * Forwards MediaCodec frame-rendered callbacks to the video renderer. Below SDK 30 the timestamp
 * is sent as a message at the front of the renderer's handler queue; otherwise renderer.a is
 * called directly.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Message;

public final class FrameRenderedListener implements MediaCodec.OnFrameRenderedListener {
    public final androidx.media3.exoplayer.video.b.e renderer;

    public FrameRenderedListener(androidx.media3.exoplayer.mediacodec.g codecAdapter,
            androidx.media3.exoplayer.video.b.e renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
        androidx.media3.exoplayer.video.b.e renderer = this.renderer;
        Handler handler = renderer.h;
        if (ConstantRegistry.sdkInt < 30) {
            // The 64-bit timestamp is split into high and low 32-bit halves for arg1 and arg2; for
            // example, 4294967301 sends 1 and 5.
            handler.sendMessageAtFrontOfQueue(Message.obtain(
                    handler, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
        } else {
            renderer.a(presentationTimeUs);
        }
    }
}
