/*
 * Holds one shared AndroidDisplayHelper, created when this class is initialized.
 */
package unnamed;

public abstract class DisplayHelperHolder {
    public static final AndroidDisplayHelper instance = new AndroidDisplayHelper();
}
