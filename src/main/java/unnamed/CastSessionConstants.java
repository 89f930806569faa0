package unnamed;

/**
 * Shared int constants the code reads (many reads only touch the class). All hold 0, the
 * default state.
 */
public final class CastSessionConstants {

    public static final int DEFAULT = 0;
    public static final int DEFAULT_STATE = 0;
    public static final int LEVEL = 0;
    public static final int VALUE = 0;
    public static final int SESSION_TAG = 0;

    public static int value;
    public static int logLevel;
    public static int sessionState;
    public static int level;
    public static int adTimeOut;
    public static int state;
    public static int sessionFlag;
    public static int currentState;
    public static int availableCount;

    private CastSessionConstants() {
    }
}
