package unnamed;

public final class AppContainer extends BaseModule {
    public static volatile AppContainer instance;
    public static final MainExecutor mainExecutor = new MainExecutor();
    public final Cache2 cache = new Cache2();

    public static AppContainer getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (AppContainer.class) {
            if (instance == null) {
                instance = new AppContainer();
            }
        }
        return instance;
    }
}
