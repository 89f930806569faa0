package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The start-up queue: steps (BaseTask) that asked to show (proceed) are shown one at a time, lowest
 * priority first, once the main screen has called initialize().
 */
public final class StartupManager {
    /** Every queued step that has not finished, for lookup by name. */
    public static final List<BaseTask> steps = new ArrayList<>();
    /** The steps waiting to show, in priority order. */
    public static final List<BaseTask> pending = new ArrayList<>();
    /** The step showing now, or null. */
    public static BaseTask current;
    private static boolean started;

    private StartupManager() {
    }

    public static synchronized void initialize() {
        started = true;
        runNext();
    }

    public static synchronized void add(BaseTask task) {
        if (steps.contains(task)) {
            return;
        }
        steps.add(task);
    }

    public static synchronized void requestShow(BaseTask task) {
        // A step shown and done (state 4) does not show again.
        if (task.state == 4 || current == task || pending.contains(task)) {
            return;
        }
        task.state = 2;
        int i = 0;
        while (i < pending.size() && pending.get(i).priority <= task.priority) {
            i++;
        }
        pending.add(i, task);
        runNext();
    }

    public static synchronized BaseTask findStep(String name) {
        for (BaseTask task : steps) {
            if (task.name.equals(name)) {
                return task;
            }
        }
        return null;
    }

    public static synchronized void onDone(BaseTask task) {
        steps.remove(task);
        pending.remove(task);
        if (current == task) {
            current = null;
        }
        runNext();
    }

    public static synchronized void remove(BaseTask task) {
        onDone(task);
    }

    private static void runNext() {
        if (!started || current != null || pending.isEmpty()) {
            return;
        }
        BaseTask next = pending.remove(0);
        current = next;
        next.state = 3;
        next.show();
    }
}
