/*
 * Holds one shared single-element int array, so a write to it is seen by every reader.
 */
package unnamed;

public final class AttrIds2 {
    public static final int[] attrs = new int[]{2130969109};
}
