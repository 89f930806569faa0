/*
 * Contract for running a TaskRequest2 on a caller-given Executor and notifying a Listener.
 */
package unnamed;

import java.util.concurrent.Executor;

public abstract class ExecutorTaskRunner {
    public abstract void execute(TaskRequest2 request, Executor executor, Listener listener);

    public abstract static class Task {}

    public abstract static class Listener {}
}
