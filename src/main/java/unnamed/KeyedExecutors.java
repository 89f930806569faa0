package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background executors by key (a product's _id): work handed in under one key runs off the main
 * thread, one task after another in the order given.
 */
public final class KeyedExecutors {
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();
    private static final Map<String, KeyQueue> EXECUTORS = new HashMap<>();

    private KeyedExecutors() {
    }

    public static synchronized Executor forKey(String key) {
        KeyQueue executor = EXECUTORS.get(key);
        if (executor == null) {
            executor = new KeyQueue();
            EXECUTORS.put(key, executor);
        }
        return executor;
    }

    /** Runs its tasks in turn on the background pool. */
    private static final class KeyQueue implements Executor {
        private final ArrayDeque<Runnable> tasks = new java.util.ArrayDeque<>();
        private boolean running;

        @Override
        public synchronized void execute(Runnable task) {
            tasks.add(task);
            if (!running) {
                running = true;
                BACKGROUND.execute(this::drain);
            }
        }

        private void drain() {
            while (true) {
                Runnable next;
                synchronized (this) {
                    next = tasks.poll();
                    if (next == null) {
                        running = false;
                        return;
                    }
                }
                next.run();
            }
        }
    }
}
