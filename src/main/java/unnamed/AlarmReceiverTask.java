/*
 * Runnable that calls the static AlarmManagerSchedulerBroadcastReceiver.a() each time it runs.
 */
package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class AlarmReceiverTask implements Runnable {

    @Override
    public final void run() {
        AlarmManagerSchedulerBroadcastReceiver.a();
    }
}
