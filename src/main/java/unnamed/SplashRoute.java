package unnamed;

/**
 * The splash step of the start-up queue. A launch from a link with the app already set up skips
 * the splash, so the step joins the queue and ends at once.
 */
public final class SplashRoute extends BaseTask {

    public SplashRoute(int priority) {
        super(priority);
    }

    @Override
    public final void init() {
        super.init();
        this.name = "splash";
    }
}
