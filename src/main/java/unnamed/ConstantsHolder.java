/*
 * Holds the int constant NONE, set to 0 in a static initializer that also fetches the class
 * loader.
 */
package unnamed;

public abstract class ConstantsHolder {
    public static final int NONE;

    static {
        NONE = 0;
        ConstantsHolder.class.getClassLoader();
    }
}
