/*
 * Forwards MediaCodec frame-rendered callbacks to frameListener. Below API 30 it posts the
 * timestamp to the listener's handler h ahead of pending messages; from API 30 it calls
 * frameListener.a directly.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Message;

public final class VideoFrameRenderedListener implements MediaCodec.OnFrameRenderedListener {

	public final androidx.media3.exoplayer.video.b.e frameListener;

	public VideoFrameRenderedListener(androidx.media3.exoplayer.mediacodec.a a2, androidx.media3.exoplayer.video.b.e e) {
		this.frameListener = e;
	}

	@Override
	public final void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
		androidx.media3.exoplayer.video.b.e frameListener = this.frameListener;
		Handler handler = frameListener.h;
		if (DeviceUtil.SDK_INT < 30) {
			// Older platforms deliver the timestamp through the handler, split into two ints
			handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
			return;
		}
		frameListener.a(presentationTimeUs);
	}
}
