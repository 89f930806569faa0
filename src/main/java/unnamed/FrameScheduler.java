/*
 * Runs registered per-frame callbacks from the Choreographer, with one scheduler per thread held
 * in threadInstance. On each frame the tick walks the callback list and runs every callback whose
 * optional start time has passed. It drops null slots when compaction is flagged, then posts
 * itself again while any callback remains. The loop therefore stops by itself once the list is
 * empty.
 */
package unnamed;

import android.os.SystemClock;
import android.view.Choreographer;

import java.util.ArrayList;

public final class FrameScheduler {
    /**
     * Optional earliest uptime for each callback; the entry is removed the first time that
     * callback runs.
     */
    public final IndexedMapBase<TimedCallback, Long> callbackTimes = new IndexedMapBase<>();
    /**
     * Slots may hold null, and nulls are removed only during a compaction pass.
     */
    public final ArrayList<TimedCallback> callbacks = new ArrayList<>();
    public FrameDispatcher dispatcher;
    public final SchedulerRef host = new SchedulerRef();
    public boolean needsCompaction = false;

    public abstract static class FrameHolder {
        public final SchedulerRef host;

        public FrameHolder(SchedulerRef schedulerRef) {
            this.host = schedulerRef;
        }
    }

    public static final class FrameDispatcher extends FrameHolder {

        public final Choreographer choreographer;
        public final FrameTick frameCallback;

        public FrameDispatcher(SchedulerRef schedulerRef) {
            super(schedulerRef);
            // Choreographer.getInstance needs a thread with a Looper, so the dispatcher must be
            // built on such a thread.
            this.choreographer = Choreographer.getInstance();
            this.frameCallback = new FrameTick();
        }

        final class FrameTick implements Choreographer.FrameCallback {
            @Override
            public final void doFrame(long j) {
                FrameScheduler frameScheduler = FrameDispatcher.this.host.scheduler;
                // Every callback in one frame receives this same timestamp, taken before any of
                // them run.
                long uptimeMillis = SystemClock.uptimeMillis();
                ArrayList<TimedCallback> arrayList = frameScheduler.callbacks;
                long uptimeMillis2 = SystemClock.uptimeMillis();
                // The size is re-read on each pass, so callbacks appended during a frame also run
                // in that frame; the boolean onFrame returns is ignored.
                for (int i = 0; i < arrayList.size(); i++) {
                    TimedCallback timedCallback = arrayList.get(i);
                    if (timedCallback != null) {
                        Long l = frameScheduler.callbackTimes.get(timedCallback);
                        // Callbacks with a future start time are skipped until that time has passed
                        if (l == null || l.longValue() < uptimeMillis2) {
                            if (l != null) {
                                frameScheduler.callbackTimes.remove(timedCallback);
                            }
                            timedCallback.onFrame(uptimeMillis);
                        }
                    }
                }
                if (frameScheduler.needsCompaction) {
                    // Walks backwards so that removing an index does not shift slots still waiting
                    // to be checked.
                    for (int size = arrayList.size() - 1; size >= 0; size--) {
                        if (arrayList.get(size) == null) {
                            arrayList.remove(size);
                        }
                    }
                    frameScheduler.needsCompaction = false;
                }
                if (arrayList.size() > 0) {
                    FrameDispatcher frameDispatcher = frameScheduler.dispatcher;
                    // The dispatcher is created lazily from the shared host reference the first
                    // time a repost is needed.
                    if (frameDispatcher == null) {
                        frameDispatcher = new FrameDispatcher(frameScheduler.host);
                        frameScheduler.dispatcher = frameDispatcher;
                    }
                    frameDispatcher.choreographer.postFrameCallback(frameDispatcher.frameCallback);
                }
            }
        }
    }

    public final class SchedulerRef {

        final FrameScheduler scheduler;

        SchedulerRef() {
            this.scheduler = FrameScheduler.this;
        }
    }

    public interface TimedCallback {
        boolean onFrame(long j);
    }

    public static final ThreadLocal<FrameScheduler> threadInstance = new ThreadLocal<>();
}
