package unnamed;

/** Told when a tracked task has run, whether it ended normally or threw. */
public interface TaskTracker {
    void finish();
}
