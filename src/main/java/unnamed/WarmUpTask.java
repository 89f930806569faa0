package unnamed;

/**
 * The application's default start-up step (priority 70), queued when the tracker starts. Its
 * callers say nothing of what it shows, so it has nothing to show: once prepared it leaves the
 * queue and passes the turn on.
 */
public final class WarmUpTask extends BaseTask {
    @Override
    public final void init() {
        super.init();
        name = "warm up";
    }

    @Override
    public final void prepare() {
        state = 1;
        super.skip();
    }

    public WarmUpTask(int priority) {
        super(priority);
    }
}
