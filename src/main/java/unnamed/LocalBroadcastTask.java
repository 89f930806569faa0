package unnamed;

/**
 * The start-up step queued before the deep link (priority 40). Its callers say nothing of what it
 * shows, so it has nothing to show: it leaves the queue once prepared and passes the turn on.
 */
public final class LocalBroadcastTask extends BaseTask {
    @Override
    public final void init() {
        super.init();
        name = "local broadcast";
    }

    @Override
    public final void prepare() {
        state = 1;
        super.skip();
    }

    public LocalBroadcastTask(int priority) {
        super(priority);
    }
}
