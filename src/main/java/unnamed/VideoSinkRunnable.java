/*
 * Runnable that calls a() on the stored VideoSink.a listener. The owner constructor argument is
 * accepted but not stored.
 */
package unnamed;

import androidx.media3.exoplayer.video.VideoSink;

public final class VideoSinkRunnable implements Runnable {
	public final VideoSink.a listener;

	public VideoSinkRunnable(androidx.media3.exoplayer.video.c.c_2 owner, VideoSink.a listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		this.listener.a();
	}
}
