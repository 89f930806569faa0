package unnamed;

/**
 * Whether the app still takes replies: once it exits (AppBaseActivity.exitApp), replies that
 * arrive for its screens are dropped.
 */
public final class AppLifecycleState {
    public static final AppLifecycleState INSTANCE = new AppLifecycleState();

    public volatile boolean exiting;

    private AppLifecycleState() {
    }

    public boolean invalid() {
        return exiting;
    }
}
