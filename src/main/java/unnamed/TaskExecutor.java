/*
 * Executor subtype that declares no methods beyond Executor's execute.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
