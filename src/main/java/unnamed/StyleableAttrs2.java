/*
 * Holds two public int arrays of resource attribute ids, seven and two entries long.
 */
package unnamed;

public final class StyleableAttrs2 {
    public static final int[] ATTRS_EXTENDED = {16842931, 2130969368, 2130969369, 2130969370, 2130969419, 2130969432, 2130969433};
    public static final int[] ATTRS_PRIMARY = {2130969354, 2130969910};
}
