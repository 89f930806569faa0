/*
 * Holds one DatabaseHelper, created by DbFactory.create when the class is first initialised.
 */
package unnamed;

public final class SubtitleDatabaseHolder {
    public static final DatabaseHelper INSTANCE = DbFactory.create();
}
