/*
 * Holds two shared Executors. One runs each task at once on the calling thread; the other queues
 * each task on the main thread's Looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutors {
   public static final MainThreadExecutors.DirectExecutor directExecutor = new MainThreadExecutors.DirectExecutor();
   public static final MainThreadExecutors.MainThreadExecutor mainThreadExecutor = new MainThreadExecutors.MainThreadExecutor();

   public static final class DirectExecutor implements Executor {
      @Override
      public final void execute(Runnable runnable) {
         // The task finishes before execute returns, and any exception it throws reaches the
         // caller of execute.
         runnable.run();
      }
   }

   public static final class MainThreadExecutor implements Executor {
      public final Handler handler = new Handler(Looper.getMainLooper());

      @Override
      public final void execute(Runnable runnable) {
         // post returns at once, and the task runs later on the main thread in queue order, even
         // when the caller is already on the main thread.
         this.handler.post(runnable);
      }
   }
}
