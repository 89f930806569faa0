/*
 * Holds a single DatabaseHelper, created by DbFactory.create when the class initializes.
 */
package unnamed;

public final class DatabaseHolder {
    public static final DatabaseHelper INSTANCE = DbFactory.create();
}
