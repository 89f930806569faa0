/*
 * Keeps a registry of ScheduledThreadPoolExecutor instances and, when enabled, runs one background
 * thread that purges them periodically. The settings come from system properties at class
 * initialization, and the purge scheduler is started once through a compare-and-set on
 * PURGE_THREAD. Each run drops executors that have shut down from the registry and calls purge on
 * the rest.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class ExecutorPurger {

    public static final boolean PURGE_ENABLED;
    public static final int PURGE_PERIOD_SECONDS;
    /**
     * Used as a concurrent set; only the keys are ever read.
     */
    public static final ConcurrentHashMap<ScheduledThreadPoolExecutor, Object> EXECUTORS =
            new ConcurrentHashMap<ScheduledThreadPoolExecutor, Object>();
    public static final AtomicReference<ScheduledExecutorService> PURGE_THREAD = new AtomicReference<ScheduledExecutorService>();

    static {
        Properties properties = System.getProperties();
        boolean purge = true;
        // Purging defaults to on; once the property is present, any value other than a
        // case-insensitive true turns it off.
        if (properties.containsKey("rx2.purge-enabled")) {
            purge = Boolean.parseBoolean(properties.getProperty("rx2.purge-enabled"));
        }
        int purgePeriod = 1;
        // The period is read only when purging is on, and a missing or non-integer value gives 1
        // second.
        if(purge && properties.containsKey("rx2.purge-period-seconds")) {
            try {
                purgePeriod = Integer.parseInt(properties.getProperty("rx2.purge-period-seconds"));
            } catch (NumberFormatException nfe) {
                purgePeriod = 1;
            }
        }

        PURGE_ENABLED = purge;
        PURGE_PERIOD_SECONDS = purgePeriod;

        if(PURGE_ENABLED){
            for (;;) {
                ScheduledExecutorService current = PURGE_THREAD.get();
                if (current != null) {
                    break;
                }
                ScheduledExecutorService next = Executors.newScheduledThreadPool(1, new NamedThreadFactory("RxSchedulerPurge"));
                // If another thread installed a scheduler first, the new one is shut down and the
                // loop rereads and exits; otherwise the first run comes one period after start.
                if (PURGE_THREAD.compareAndSet(current, next)) {
                    PurgeTask task = new PurgeTask();
                    next.scheduleAtFixedRate(task, PURGE_PERIOD_SECONDS, PURGE_PERIOD_SECONDS, TimeUnit.SECONDS);
                    break;
                } else {
                    next.shutdownNow();
                }
            }
        }
    }


    public static final class PurgeTask implements Runnable {
        @Override
        public final void run() {
            // Iterates over a snapshot of the keys, so removals made during the loop do not
            // disturb it.
            ArrayList<ScheduledThreadPoolExecutor> executors = new ArrayList<ScheduledThreadPoolExecutor>(EXECUTORS.keySet());
            for (ScheduledThreadPoolExecutor exec : executors) {
                if(exec.isShutdown()){
                    EXECUTORS.remove(exec);
                } else {
                    exec.purge();
                }
            }
        }
    }
}
