/*
 * Wraps a Runnable so that any throwable it raises is logged at SEVERE, together with the task's
 * toString, before being rethrown.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.base.Throwables;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class LogExceptionRunnable implements Runnable {

    public static final Logger logger = Logger.getLogger(LogExceptionRunnable.class.getName());

    public final Runnable task;

    public LogExceptionRunnable(Runnable task) {
        // A null task fails here with a NullPointerException whose message is "task", rather than
        // later in run.
        this.task = Preconditions.checkNotNull(task, "task");
    }

    @Override // java.lang.Runnable
    public final void run() {
        Runnable runnable = this.task;
        try {
            runnable.run();
        } catch (Throwable t) {
            logger.log(Level.SEVERE, "Exception while executing runnable " + runnable, t);
            // Unchecked throwables are rethrown unchanged. Anything else is thrown inside
            // an AssertionError, so nothing ends silently here.
            Throwables.throwIfUnchecked(t);
            throw new AssertionError(t);
        }
    }

    /**
     * Embeds the wrapped task's own toString, which also appears in the log message.
     */
    @Override
    public final String toString() {
        return "LogExceptionRunnable(" + this.task + ")";
    }
}
