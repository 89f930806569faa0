package unnamed;

/**
 * The AIS hard-bundle check of a start-up step, run on the background executor: the step hears
 * the answer through onSuccess or onFailure (AisSubscriptionChecker).
 */
public final class SubscriptionCallback implements Runnable {
    public final AisSubscriptionChecker checker;
    public final BaseTask step;

    public SubscriptionCallback(AisSubscriptionChecker checker, BaseTask step) {
        this.checker = checker;
        this.step = step;
    }

    @Override
    public void run() {
        AisSubscriptionChecker.checkSubscription(step, UpgradeFlowState.INSTANCE.PARTNER_USER_ID);
    }
}
