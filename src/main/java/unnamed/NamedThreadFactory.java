/*
 * Makes threads that run the given task and all carry the same fixed name.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
   public final String threadName;

   public NamedThreadFactory(String threadName) {
      this.threadName = threadName;
   }

   @Override // java.util.concurrent.ThreadFactory
   public final Thread newThread(Runnable runnable) {
      // No daemon flag or priority is set, so the new Thread keeps whatever the constructor gives
      // it.
      return new Thread(runnable, this.threadName);
   }
}
