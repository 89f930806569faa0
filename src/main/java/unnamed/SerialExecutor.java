/*
 * Runs each task directly on the calling thread. A task submitted while another is running is
 * queued instead and run after it, so nested submissions execute in order rather than recursively.
 * Exceptions from tasks are logged at SEVERE and never propagated.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;

/** @noinspection ALL */
public final class SerialExecutor implements Executor {
   public static final Logger LOGGER = Logger.getLogger(SerialExecutor.class.getName());
   public ArrayDeque<Runnable> pendingTasks;
   public boolean isRunning;

   public final void drainQueue() {
      while(true) {
         Runnable task = this.pendingTasks.poll();
         // The loop keeps polling until the queue is empty, so tasks queued while draining also
         // run.
         if (task == null) {
            return;
         }

         try {
            task.run();
         } catch (Throwable e) {
            Logger logger = LOGGER;
            Level level = Level.SEVERE;
            StringBuilder message = new StringBuilder("Exception while executing runnable ");
            message.append(task);
            logger.log(level, message.toString(), e);
         }
      }
   }

   @Override
   public final void execute(Runnable task) {
      Preconditions.checkNotNull(task, "'task' must not be null.");
      if (!this.isRunning) {
         this.isRunning = true;

         try {
            task.run();
         } catch (Throwable e) {
            Logger logger = LOGGER;
            Level level = Level.SEVERE;
            StringBuilder message = new StringBuilder("Exception while executing runnable ");
            message.append(task);
            logger.log(level, message.toString(), e);
            return;
         } finally {
            // The finally block drains the queue even when the first task threw, then clears
            // isRunning; for example, task A submitting B and then C runs A, B, C.
            if (this.pendingTasks != null) {
               this.drainQueue();
            }

            this.isRunning = false;
         }

      } else {
         ArrayDeque<Runnable> queue = this.pendingTasks;
         if (queue == null) {
            // The queue is created lazily on the first nested submission.
            queue = new ArrayDeque<>(4);
            this.pendingTasks = queue;
         }

         queue.add(task);
      }
   }
}
