/*
 * Creates fixed three-thread pools whose threads get sequential names and a fixed priority, using
 * a BoundedLinkedQueue for LIFO and an unbounded LinkedBlockingQueue otherwise.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ExecutorFactory {
  public static ThreadPoolExecutor createTaskExecutor(QueueType queueType) {
    BlockingQueue taskQueue;
    if (queueType == QueueType.LIFO) {
      taskQueue = new BoundedLinkedQueue<Runnable>();
    } else {
      taskQueue = new LinkedBlockingQueue<Runnable>();
    }
    // Core and maximum are both 3, so the zero keep-alive never retires threads; priority 3 is
    // below Thread.NORM_PRIORITY.
    return new ThreadPoolExecutor(3, 3, 0, TimeUnit.MILLISECONDS, taskQueue, new NamedThreadFactory(3, "uil-pool-"));
  }

  public static final class NamedThreadFactory implements ThreadFactory {
    /**
     * Shared by all factories, so each gets a distinct pool number: the first names threads
     * uil-pool-1-thread-1, uil-pool-1-thread-2, the second uil-pool-2-thread-1.
     */
    public static final AtomicInteger poolCounter = new AtomicInteger(1);
    public final AtomicInteger threadCounter;
    public final int priority;
    public final ThreadGroup threadGroup;
    public final String namePrefix;

    public NamedThreadFactory(int priority, String name) {
      this.threadCounter = new AtomicInteger(1);
      this.priority = priority;
      this.threadGroup = Thread.currentThread().getThreadGroup();
      this.namePrefix = new StringBuilder(name).append(poolCounter.getAndIncrement()).append("-thread-").toString();
    }

    @Override
    public final Thread newThread(Runnable runnable) {
      // Stack size 0 lets the VM choose its default.
      Thread thread = new Thread(this.threadGroup, runnable, new StringBuilder(this.namePrefix).append(this.threadCounter.getAndIncrement()).toString(), 0);
      // New threads inherit daemon status from the creating thread, so it is cleared here.
      if (thread.isDaemon()) {
        thread.setDaemon(false);
      }
      thread.setPriority(this.priority);
      return thread;
    }
  }
}
