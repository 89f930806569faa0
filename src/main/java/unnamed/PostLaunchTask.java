package unnamed;

/**
 * The start-up step queued after the AIS bundle check (priority 35). Its callers say nothing of
 * what it shows, so it has nothing to show: it leaves the queue once prepared and passes the turn on.
 */
public final class PostLaunchTask extends BaseTask {
    @Override
    public final void init() {
        super.init();
        name = "post launch";
    }

    @Override
    public final void prepare() {
        state = 1;
        super.skip();
    }

    public PostLaunchTask(int priority) {
        super(priority);
    }
}
