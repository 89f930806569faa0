/*
 * Holds a one-element int array containing a fixed resource id.
 */
package unnamed;

public final class ResourceIds {
    public static final int[] attrs = new int[]{2130969940};
}
