package unnamed;

/**
 * The app's download database: the same one ViuDatabaseHolder opens, shared by every caller.
 */
public final class DbFactory {
    private DbFactory() {
    }

    public static DatabaseHelper create() {
        return DatabaseHelper.create(BaseApplication.appContext, "1viu", BaseApplication.app_type_id, null);
    }
}
