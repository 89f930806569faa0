/*
 * Under the queue's lock, runs the listener with the payload only if the task's state is 0. It
 * then removes that listener from the queue and, once no listeners remain, shuts down and clears
 * the executor. Any other task state does nothing at all.
 */
package unnamed;

public final class RemoveTaskRunnable implements Runnable {

  public final TaskQueue owner;
  public final TaskQueue.Task task;
  public final TaskQueue.Listener listener;
  public final Object payload;

  public RemoveTaskRunnable(TaskQueue owner, TaskQueue.Task task, TaskQueue.Listener listener, Object payload) {
        this.owner = owner;
        this.task = task;
        this.listener = listener;
        this.payload = payload;
  }

  @Override
  public final void run() {
        TaskQueue q = this.owner;
        TaskQueue.Task t = this.task;
        TaskQueue.Listener l = this.listener;
        Object obj = this.payload;
        synchronized (q) {
          if(t.state == 0) {
            try {
              l.execute(obj);
            } finally {
              // Being in finally, the removal and possible shutdown happen even when execute
              // throws, and the exception then still propagates.
              q.listeners.remove(l);
              if(q.listeners.isEmpty()) {
                q.executor.shutdown();
                q.executor = null;
              }
            }
          }
        }
  }
}
