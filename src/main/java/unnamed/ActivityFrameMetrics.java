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
         * Nine slots are allocated, but only slot 0 is written here.
         */
        public SparseIntArray[] counters = new SparseIntArray[9];
        public static Handler handler;
        public static HandlerThread handlerThread;
        public final FrameMetricsListener frameListener = new FrameMetricsListener();

        public final class FrameMetricsListener implements Window.OnFrameMetricsAvailableListener {
            @Override
            public final void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int i) {
                SparseIntArray sparseIntArray = FrameMetricsRecorder.this.counters[0];
                long metric = frameMetrics.getMetric(8);
                // Nothing is counted until slot 0 holds an array.
                if (sparseIntArray != null) {
                    // Adding 500000 before dividing by 1000000 rounds to the nearest million. For
                    // example, 16,600,000 lands in bucket 17.
                    long j = 500000 + metric;
                    long j2 = 1000000;
                    int i2 = (int) (j / j2);
                    // Negative values are skipped.
                    if (metric >= 0) {
                        int i3 = sparseIntArray.get(i2);
                        sparseIntArray.put(i2, i3 + 1);
                    }
                }
            }
        }
    }

    public static class FrameMetricsHolder {
    }

    /**
     * Removes only the first entry whose referent is this activity. The listener is then removed
     * from the window whether or not an entry was found.
     */
    public final void removeActivity(Activity activity) {
        FrameMetricsRecorder recorder = this.recorder;

        ArrayList<WeakReference<Activity>> activities = recorder.activities;

        int index = 0;
        while (true) {
            if (index >= activities.size())
                break;

            WeakReference<Activity> ref = activities.get(index);
            Activity entryActivity = ref.get();
            if (entryActivity == activity) {
                activities.remove(ref);
                break;
            }
            index = index + 1;
        }

        Window window = activity.getWindow();

        FrameMetricsRecorder can = recorder;
        FrameMetricsRecorder.FrameMetricsListener listener = can.frameListener;

        window.removeOnFrameMetricsAvailableListener(listener);
    }
}
