/*
 * Holds one shared ColorUtils instance, created when this class is initialized.
 */
package unnamed;

public abstract class ConfigHolder2 {
    public static final ColorUtils INSTANCE = new ColorUtils();
}
