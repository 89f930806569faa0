/*
 * Counts how long each frame of an activity window takes to render and keeps the counts as a
 * histogram in whole milliseconds. One FrameMetricsRecorder owns a list of weakly held activities,
 * an array of SparseIntArray counters and a frame listener. The listener adds each frame's total
 * duration to the counter in slot 0. removeActivity drops an activity from the list and detaches
 * the listener from its window.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseIntArray;
import android.view.FrameMetrics;
import android.view.Window;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ActivityFrameMetrics {
    public final FrameMetricsRecorder recorder = new FrameMetricsRecorder();

    public static final class FrameMetricsRecorder extends FrameMetricsHolder {
        public final ArrayList<WeakReference<Activity>> activities = new ArrayList<>();
        /**
         * The listener only uses slot 0 and skips counting while that slot is null.
         */
        public SparseIntArray[] counters = new SparseIntArray[9];
        public static Handler handler;
        public static HandlerThread handlerThread;
        public final FrameMetricsListener frameListener = new FrameMetricsListener();

        public final class FrameMetricsListener implements Window.OnFrameMetricsAvailableListener {
            @Override
            public final void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int dropCountSinceLastInvocation) {
                SparseIntArray counts = FrameMetricsRecorder.this.counters[0];
                long metric = frameMetrics.getMetric(FrameMetrics.TOTAL_DURATION);
                if (counts != null) {
                    // Adding half a millisecond before the integer division rounds to the nearest
                    // millisecond: 16,600,000 ns becomes 17,100,000, which divides to 17.
                    long rounded = 500000 + metric;
                    long nanosPerMilli = 1000000;
                    int millis = (int) (rounded / nanosPerMilli);
                    if (metric >= 0) {
                        int count = counts.get(millis);
                        counts.put(millis, count + 1);
                    }
                }
            }
        }
    }

    public static class FrameMetricsHolder {
    }

    public final void removeActivity(Activity activity) {
        FrameMetricsRecorder recorder = this.recorder;

        ArrayList<WeakReference<Activity>> activities = recorder.activities;

        int index = 0;
        while (true) {
            if (index >= activities.size())
                break;

            WeakReference<Activity> ref = activities.get(index);
            Activity entryActivity = ref.get();
            // Entries are compared by identity, and only the first match is removed.
            if (entryActivity == activity) {
                activities.remove(ref);
                break;
            }
            index = index + 1;
        }

        // The listener is detached even when no list entry matched.
        Window window = activity.getWindow();

        FrameMetricsRecorder.FrameMetricsListener listener = recorder.frameListener;

        window.removeOnFrameMetricsAvailableListener(listener);
    }
}
