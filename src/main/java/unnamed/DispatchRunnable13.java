/*
 * Runnable that carries four untyped values and chooses what to do with them by type when it runs.
 * Type 0 treats them as a list of EventSink, a Config, an androidx.work.a and a WorkDatabase: it
 * passes the config id to logError on each sink, then schedules the list. Any other type hands the
 * four values, cast, to Task.Companion.g.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import com.facebook.bolts.CancellationToken;
import com.facebook.bolts.Continuation;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;

import java.util.List;

public final class DispatchRunnable13 implements Runnable {
    /**
     * Selects the branch in run; only 0 has its own case, and every other value takes the default.
     */
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DispatchRunnable13(Object first, Object second, Object third, Object fourth, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 0:
                // The casts happen here, so values of the wrong type throw ClassCastException when
                // the runnable runs, not when it is built.
                List<EventSink> preferences = (List) first;
                Config workSpec = (Config) second;
                androidx.work.a configuration = (androidx.work.a) third;
                WorkDatabase workDatabase = (WorkDatabase) fourth;
                for (EventSink eventSink : preferences) {
                    eventSink.logError(workSpec.id);
                }
                WorkSchedulerHelper.scheduleWorkSpecs(configuration, workDatabase, preferences);
                return;
            default:
                Task.Companion.g((CancellationToken) first, (TaskCompletionSource) second, (Continuation) third, (Task) fourth);
                return;
        }
    }
}
