/*
 * Static holder whose open call reopens the viuDB database file each time, closing any earlier
 * handle first, and creates the database helper only once.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class ViuDatabaseHolder {

    public static SQLiteDatabase database;
    public static ViuDatabaseHolder instance;
    public static DatabaseHelper helper;

    public static ViuDatabaseHolder open() {
        if (instance == null) {
            instance = new ViuDatabaseHolder();
        }

        // Any caller still holding the old database handle sees it closed once open runs again.
        if (database != null) {
            database.close();
        }
        database = SQLiteDatabase.openOrCreateDatabase(BaseApplication.instance.getDatabasePath("viuDB"), null);
        // The helper is kept across later calls, so its name, app type and version callback are
        // fixed by the first call.
        if (helper == null) {
            // Version changes need no migration.
            helper = DatabaseHelper.create(BaseApplication.instance, "1viu", BaseApplication.app_type_id, (databaseHelper, oldVersion, newVersion) -> {
            });
        }

        return instance;
    }
}
