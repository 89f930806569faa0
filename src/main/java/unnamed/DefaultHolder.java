/*
 * Holds one shared config source instance whose default value is zero.
 */
package unnamed;

public final class DefaultHolder implements ConfigSource {

    public static final int DEFAULT_VALUE = 0;

    public static final DefaultHolder INSTANCE = new DefaultHolder();
}
