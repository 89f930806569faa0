/*
 * Holds three one-element int arrays; checkedStates and disabledStates contain the same value.
 */
package unnamed;

public final class ThemeAttrs {
  public static final int[] checkedStates = new int[] { 16842755 };
  public static final int[] disabledStates = new int[] { 16842755 };
  public static final int[] pressedStates = new int[] { 2130969051 };
}
