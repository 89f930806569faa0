package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Background work queues: a shared pool, and named queues that each run their tasks one at a time
 * in order (one per name, created on first use).
 */
public class EventBus2 {

    public static final Object POOL_LOCK = new Object();
    /** The download code's shared pool, created by its first user under POOL_LOCK. */
    public static PoolProxy commonPool;

    private static final Map<String, Bus> NAMED = new ConcurrentHashMap<>();
    private static volatile EventBus2 shared;

    protected final ThreadPoolExecutor executor;

    public EventBus2(int coreThreads, int maxThreads, String name) {
        AtomicInteger count = new AtomicInteger();
        executor = new ThreadPoolExecutor(coreThreads, maxThreads, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), r -> {
                    Thread t = new Thread(r, name + "-" + count.incrementAndGet());
                    t.setDaemon(true);
                    return t;
                });
        executor.allowCoreThreadTimeOut(true);
    }

    public void post(Runnable task) {
        executor.execute(task);
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }

    /** Takes a task off the queue if it has not started yet. */
    public boolean remove(Runnable task) {
        return executor.remove(task);
    }

    public boolean cancel(Runnable task) {
        return remove(task);
    }

    // ---- the shared pool

    public static EventBus2 getInstance() {
        if (shared == null) {
            synchronized (POOL_LOCK) {
                if (shared == null) {
                    int n = Math.max(2, Runtime.getRuntime().availableProcessors());
                    shared = new EventBus2(n, n, "EventBus2");
                }
            }
        }
        return shared;
    }

    public static EventBus2 getDefault() {
        return getInstance();
    }

    public static EventBus2 getMainBus() {
        return getInstance();
    }

    public static EventBus2 getBackgroundPool() {
        return getInstance();
    }

    public static EventBus2 background() {
        return getInstance();
    }

    public static EventBus2 network() {
        return getInstance();
    }

    // ---- named serial queues

    public static Bus get(String name) {
        return NAMED.computeIfAbsent(name, Bus::new);
    }

    public static Bus channel(String name) {
        return get(name);
    }

    public static Bus forTag(String name) {
        return get(name);
    }

    public static Bus forName(String name) {
        return get(name);
    }

    public static Bus getBus(String name) {
        return get(name);
    }

    public static Bus getExecutor(String name) {
        return get(name);
    }

    /** A new pool of its own for one kind of work (up to four threads). */
    public static Worker createWorker(String name) {
        return new Worker(name);
    }

    /** A queue running one task at a time, in order. */
    public static class Bus extends EventBus2 {
        public Bus(String name) {
            super(1, 1, name);
        }
    }

    public static class Worker extends EventBus2 {
        public Worker(String name) {
            super(4, 4, name);
        }
    }

    public static class PoolProxy extends EventBus2 {
        public PoolProxy(int coreThreads, int maxThreads) {
            super(coreThreads, maxThreads, "PoolProxy");
        }
    }
}
