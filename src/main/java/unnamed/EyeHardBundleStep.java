package unnamed;

/**
 * The startup step "eye hard bundle": the home page hands it the activity and lets it proceed;
 * the bundle transfer page completes it when the "eye" campaign is the active one.
 */
public final class EyeHardBundleStep extends BaseTask {
    public AppBaseActivity activity;

    public EyeHardBundleStep(int priority) {
        super(priority);
    }

    @Override
    public final void init() {
        super.init();
        this.name = "eye hard bundle";
    }
}
