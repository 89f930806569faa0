/*
 * Mutable pair of public int fields, both starting at zero.
 */
package unnamed;

public final class IntPair implements PairType {
  public int first;
  public int second;
}
