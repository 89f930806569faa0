package unnamed;

/**
 * Posted once the "deeplink" start-up step has joined the queue: the start carries no deferred
 * link for it to open, so the step ends and passes the turn on.
 */
public final class DeepLinkFallback implements Runnable {
    @Override
    public void run() {
        BaseTask step = StartupManager.findStep("deeplink");
        if (step != null) {
            step.skip();
        }
    }
}
