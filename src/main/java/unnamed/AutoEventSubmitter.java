/*
 * Runs a submit task on its own background thread. The constructor starts a HandlerThread and
 * binds a Handler to that thread's looper. It also builds the FlushAndPostRunnable once. start()
 * then schedules that task to run after one interval.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import com.amazonaws.logging.Log;
import com.amazonaws.logging.LogFactory;

public final class AutoEventSubmitter {
    public static final Log log = LogFactory.getLog(AutoEventSubmitter.class);
    public final Handler handler;
    public final long interval;
    public final FlushAndPostRunnable submitTask;

    public AutoEventSubmitter(long intervalMillis) {
        HandlerThread handlerThread = new HandlerThread("AutoEventSubmitter");
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
        this.interval = intervalMillis;
        // The task is built once here and reused by each start() call; nothing runs until start()
        // posts it.
        this.submitTask = new FlushAndPostRunnable(this, intervalMillis);
        log.debug("Auto submitting init");
    }

    /**
     * Each call posts another delayed run of the same task, so calling start() twice schedules it
     * twice.
     */
    public final synchronized void start() {
        this.handler.postDelayed(this.submitTask, this.interval);
        log.debug("Auto submitting start");
    }
}
