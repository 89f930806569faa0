/*
 * Holds a one-element array of an attribute resource id as a shared static constant.
 */
package unnamed;

public final class AttrHolder {
    public static final int[] attrIds = new int[]{2130969775};
}
