/*
 * Runnable that carries a dropped-frame count and an elapsed time in milliseconds, both captured
 * at construction. When run, it passes them to onDroppedFrames on the VideoRendererEventListener
 * held in the dispatcher, so the report can run later wherever it is posted.
 */
package unnamed;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class DroppedFramesReporter implements Runnable {

    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final int droppedFrameCount;
    public final long elapsedMs;

    public DroppedFramesReporter(int droppedFrameCount, long elapsedMs, VideoRendererEventListener.EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        this.droppedFrameCount = droppedFrameCount;
        this.elapsedMs = elapsedMs;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VideoRendererEventListener listener = this.dispatcher.b;
        int sdkInt = Constants.SDK_INT;
        listener.onDroppedFrames(this.droppedFrameCount, this.elapsedMs);
    }
}
