package unnamed;

/**
 * A shared int the code reads. It holds 0, the default state.
 */
public final class CastSessionConstants {

    public static int value;

    private CastSessionConstants() {
    }
}
