/*
 * Names threads "ZendeskThread-0", "ZendeskThread-1" and so on, and gives each one priority 10.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory2 implements ThreadFactory {
   /**
    * getAndIncrement keeps the numbers unique even when threads are created concurrently.
    */
   public final AtomicInteger threadCount = new AtomicInteger(0);

   public Thread newThread(Runnable runnable) {
      Locale locale = Locale.ENGLISH;
      Thread thread = new Thread(runnable, "ZendeskThread-" + this.threadCount.getAndIncrement());
      thread.setPriority(10);
      return thread;
   }
}
